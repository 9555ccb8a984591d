/*
 * Holds one day's automatic forecast: temperature, wind pictogram, sunrise, sunset and fete
 * strings, morning and afternoon pictogram codes parsed to ints, and the list of
 * PrevisionAutoHoraire entries for that day, on top of the fields inherited from PrevisionVille.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrevisionAutoJour extends PrevisionVille implements Serializable {

	public static final String CHAMP_DATE = "date";
	/**
	 * tempMin and tempMax are keyed "tempMini" and "tempMaxi", not by their field names.
	 */
	public static final String CHAMP_TEMP_MIN = "tempMini";
	public static final String CHAMP_TEMP_MAX = "tempMaxi";
	public static final String CHAMP_PICTO_AM_1 = "pictoAM1";
	public static final String CHAMP_PICTO_AM_2 = "pictoAM2";
	public static final String CHAMP_PICTO_PM_1 = "pictoPM1";
	public static final String CHAMP_PICTO_PM_2 = "pictoPM2";
	public static final String CHAMP_PICTO_AM = "pictoAM";
	public static final String CHAMP_PICTO_PM = "pictoPM";
	public static final String CHAMP_ROOT_JOUR = "previsionJour";
	public static final String CHAMP_LEVER_SOLEIL = "leverSoleil";
	public static final String CHAMP_COUCHER_SOLEIL = "coucherSoleil";
	public static final String CHAMP_FETE = "fete";
	

	public String tempMin;
	public String tempMax;
	public String pictoVent;
	/**
	 * Both codes start at 0 and change only when their setter parses a number.
	 */
	public int pictoAM = 0;
	public int pictoPM = 0;
	public String leverSoleil;
	public String coucherSoleil;
	public String fete;
	/**
	 * Created empty with the object and has no setter, so it is non-null unless the public field
	 * is reassigned.
	 */
	public List<PrevisionAutoHoraire> previsionAutoHoraires = new ArrayList<PrevisionAutoHoraire>();



	public String getCoucherSoleil() {
		return this.coucherSoleil;
	}

	public String getFete() {
		return this.fete;
	}

	public String getLeverSoleil() {
		return this.leverSoleil;
	}

	
	public int getPictoAM() {
		return pictoAM;
	}

	public int getPictoPM() {
		return pictoPM;
	}

	public String getPictoVent() {
		return this.pictoVent;
	}


	/**
	 * Returns the live list, not a copy, so entries added through it belong to this day.
	 */
	public List<PrevisionAutoHoraire> getTordetecAutoHoraires() {
		return this.previsionAutoHoraires;
	}

	

	public String getTempMax() {
		return this.tempMax;
	}

	public String getTempMin() {
		return this.tempMin;
	}

	public void setCoucherSoleil(String pCoucherSoleil) {
		this.coucherSoleil = pCoucherSoleil;
	}

	public void setFete(String pFete) {
		this.fete = pFete;
	}

	public void setLeverSoleil(String pLeverSoleil) {
		this.leverSoleil = pLeverSoleil;
	}

	/**
	 * A null or non-numeric string makes parseInt throw NumberFormatException, which is caught,
	 * leaving pictoAM unchanged; "7" sets 7.
	 */
	public void setPictoAM(String pPictoAM) {
		try{
			this.pictoAM = Integer.parseInt(pPictoAM);
		}catch (NumberFormatException e){
			
		}
	}
	
	/**
	 * Same rule as setPictoAM: unparsable input keeps the current pictoPM.
	 */
	public void setPictoPM(String pPictoPM) {
		try{
			this.pictoPM = Integer.parseInt(pPictoPM);
		}catch (NumberFormatException e){
			
		}
	}

	public void setPictoVent(String pPictoVent) {
		this.pictoVent = pPictoVent;
	}

	

	public void setTempMax(String pTempMax) {
		this.tempMax = pTempMax;
	}

	public void setTempMin(String pTempMin) {
		this.tempMin = pTempMin;
	}

}
