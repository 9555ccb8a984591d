/*
 * Holds one day's forecast split into morning and afternoon, on top of the wind and precipitation
 * fields of PrevisionVille: min and max temperature, two pictogram codes per half-day and a wind
 * pictogram, all kept as raw strings with getters and setters that store their argument unchanged.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class PrevisionAmPm extends PrevisionVille implements Serializable {

	/**
	 * Key names for the day's values; two differ from their fields, as tempMin and tempMax are
	 * keyed "tempMini" and "tempMaxi", and pictoVent has no key here.
	 */
	public static final String CHAMP_DATE = "date";
	public static final String CHAMP_TEMP_MIN = "tempMini";
	public static final String CHAMP_TEMP_MAX = "tempMaxi";
	public static final String CHAMP_PICTO_AM_1 = "pictoAM1";
	public static final String CHAMP_PICTO_AM_2 = "pictoAM2";
	public static final String CHAMP_PICTO_PM_1 = "pictoPM1";
	public static final String CHAMP_PICTO_PM_2 = "pictoPM2";

	public String tempMin;
	public String tempMax;
	public String pictoAM1;
	public String pictoAM2;
	public String pictoPM1;
	public String pictoPM2;
	public String pictoVent;

	public String getPictoAM1() {
		return this.pictoAM1;
	}

	public String getPictoAM2() {
		return this.pictoAM2;
	}

	public String getPictoPM1() {
		return this.pictoPM1;
	}

	public String getPictoPM2() {
		return this.pictoPM2;
	}
	
	public String getPictoVent() {
		return this.pictoVent;
	}

	public String getTempMax() {
		return this.tempMax;
	}

	public String getTempMin() {
		return this.tempMin;
	}

	public void setPictoAM1(String pPictoAM1) {
		this.pictoAM1 = pPictoAM1;
	}

	public void setPictoAM2(String pPictoAM2) {
		this.pictoAM2 = pPictoAM2;
	}

	public void setPictoPM1(String pPictoPM1) {
		this.pictoPM1 = pPictoPM1;
	}
	
	public void setPictoPM2(String pPictoPM2){
		this.pictoPM2 = pPictoPM2;
	}

	public void setPictoVent(String pPictoVent){
		this.pictoVent = pPictoVent;
	}
	
	public void setTempMax(String pTempMax) {
		this.tempMax = pTempMax;
	}

	public void setTempMin(String pTempMin) {
		this.tempMin = pTempMin;
	}

}
