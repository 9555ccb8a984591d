/*
 * Builds a forecast-plus-city record in two steps: the constructor takes the forecast fields from
 * an existing Tordetec, then the setters fill in the city details. Each city detail stays null
 * until its setter runs.
 */
package com.ixsadex.android.datas.bean;

/** A forecast with the details of its city. */
public class TordetecVilles extends Tordetec {

	public String codePostal;
	public String region;
	public String departement;
	/**
	 * Altitudes, coordinates and population are kept as the text given; no range or format is
	 * checked.
	 */
	public String altitudeMin;
	public String altitudeMax;
	public String latitude;
	public String longitude;
	public String population;

	/** Takes every value of tordetec; the lists are shared, not copied. */
	public TordetecVilles(Tordetec tordetec) {
		// A null tordetec throws a NullPointerException here, before any field is set.
		this.tordetec = tordetec.tordetec;
		this.previsionVeille = tordetec.previsionVeille;
		this.previsionEnsuite = tordetec.previsionEnsuite;
		this.tordetecEnsuite = tordetec.tordetecEnsuite;
		this.dateIso = tordetec.dateIso;
		this.ville = tordetec.ville;
		this.date = tordetec.date;
		this.heure = tordetec.heure;
		this.pollution = tordetec.pollution;
		this.tempInstant = tordetec.tempInstant;
		this.timestamp = tordetec.timestamp;
		this.introduction = tordetec.introduction;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setDepartement(String departement) {
		this.departement = departement;
	}

	public void setAltitudeMin(String altitudeMin) {
		this.altitudeMin = altitudeMin;
	}

	public void setAltitudeMax(String altitudeMax) {
		this.altitudeMax = altitudeMax;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPopulation(String population) {
		this.population = population;
	}

}
