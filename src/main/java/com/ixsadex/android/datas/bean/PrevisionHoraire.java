/*
 * Holds one forecast entry with every value, the pictogram included, kept as a string and passed
 * through its getters and setters unchanged; wind and precipitation come from PrevisionVille.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class PrevisionHoraire extends PrevisionVille implements Serializable {

	/**
	 * Each key here equals the name of its field.
	 */
	public static final String CHAMP_TEMP ="temp";
	public static final String CHAMP_ISO_0 ="iso0";
	public static final String CHAMP_SOURCE ="source";
	public static final String CHAMP_PRESSION ="pression";
	public static final String CHAMP_NEIGE ="neige";
	public static final String CHAMP_PICTO ="picto";
	public static final String CHAMP_NUAGES ="nuages";
	public static final String CHAMP_HUMIDITE ="humidite";

	public String temp;
	public String iso0;
	public String source;
	public String pression;
	public String neige;
	/**
	 * Unlike PrevisionAutoHoraire, which parses its pictogram to an int, this keeps the raw
	 * string, so a non-numeric value is stored as given and null stays possible.
	 */
	public String picto;
	public String nuages;
	public String humidite;

	
	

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

	public String getPicto() {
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

	public void setPicto(String pPicto) {
		this.picto = pPicto;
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
