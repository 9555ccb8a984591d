/*
 * Carries one forecast entry for a time of day (heure), with pressure, cloud, snow, freezing
 * level, humidity, temperature and source kept as strings and the pictogram code turned into an
 * int when set. PrevisionAutoJour keeps a list of these entries for its day.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class PrevisionAutoHoraire extends PrevisionVille implements Serializable {

	public static final String CHAMP_HEURE ="heure";
	public static final String CHAMP_PRESSION ="pression";
	public static final String CHAMP_NUAGES ="nuages";
	public static final String CHAMP_NEIGE ="neige";
	public static final String CHAMP_ISO_0 ="iso0";
	public static final String CHAMP_HUMIDITE ="humidite";
	public static final String CHAMP_TEMP ="temp";
	public static final String CHAMP_SOURCE ="source";
	public static final String CHAMP_PICTO ="picto";
	public static final String CHAMP_ROOT_HORAIRE = "previsionHoraire";
	public static final String CHAMP_ROOT_HORAIRE_1H = "previsionHoraire1h";
	public static final String CHAMP_ROOT_HORAIRE_3H = "previsionHoraire3h";

	public String heure;
	public String pression;
	public String nuages;
	public String neige;
	public String iso0;
	public String humidite;
	public String temp;
	/**
	 * Starts at 0 and stays 0 until setPicto receives a parsable number.
	 */
	public int picto = 0;
	public String source;

	public String getHeure() {
		return this.heure;
	}

	/**
	 * Returns the text before the first colon, e.g. "14:00" gives "14". A value with no colon
	 * makes indexOf return -1 and substring throw StringIndexOutOfBoundsException, and a null
	 * heure throws NullPointerException.
	 */
	public String getHeureOnly(){
		return this.heure.substring(0, heure.indexOf(":"));
	}
	
	public String getHumidite() {
		return this.humidite;
	}

	public String getIso0() {
		return this.iso0;
	}

	public String getNeige() {
		return this.neige;
	}

	public String getNuages() {
		return this.nuages;
	}

	public int getPicto() {
		return this.picto;
	}

	public String getPression() {
		return this.pression;
	}

	public String getSource() {
		return this.source;
	}

	public String getTemp() {
		return this.temp;
	}

	public void setHeure(String pHeure) {
		this.heure = pHeure;
	}

	public void setHumidite(String pHumidite) {
		this.humidite = pHumidite;
	}

	public void setIso0(String pIso0) {
		this.iso0 = pIso0;
	}

	public void setNeige(String pNeige) {
		this.neige = pNeige;
	}

	public void setNuages(String pNuages) {
		this.nuages = pNuages;
	}

	/**
	 * Integer.parseInt raises NumberFormatException for null, blank or non-numeric input, and it
	 * is swallowed, so picto keeps its previous value, e.g. "12" then "n/a" leaves 12.
	 */
	public void setPicto(String pPicto) {
		try{
			this.picto = Integer.parseInt(pPicto);
		}catch (NumberFormatException e) {
			
		}
		
	}

	public void setPression(String pPression) {
		this.pression = pPression;
	}

	public void setSource(String pSource) {
		this.source = pSource;
	}

	public void setTemp(String pTemp) {
		this.temp = pTemp;
	}

}
