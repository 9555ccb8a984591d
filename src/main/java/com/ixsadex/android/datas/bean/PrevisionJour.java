/*
 * Holds one day's detailed forecast: pictogram codes for matin, apresMidi, soiree and nuit, rain
 * risk, period temperatures, reliability, pollution and iso as ints, plus comment, sun times,
 * fete, seasonal deviation, rain total and instant temperature as strings. Reliability drives the
 * three isX tests, and getIntEcartSaisonnier turns the signed deviation text into an int. Setters
 * store their argument as given.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class PrevisionJour extends Prevision  implements Serializable {

	/**
	 * Reliability levels compared against fiabilite; since ints default to 0, a new object counts
	 * as reliable until setFiabilite is called.
	 */
	public static final int PREVISION_FIABLE = 0;
	public static final int PREVISION_ACONFIRMER = 1;
	public static final int PREVISION_INCERTAIN = 2;

	/**
	 * Keys mostly match field names, but the rain total is keyed "cumulpluie" against the field
	 * cumulPluies.
	 */
	public static String CHAMP_COMMENTAIRE = "commentaire";
	public static String CHAMP_PICTO_MATIN = "pictoMatin";
	public static String CHAMP_PICTO_APRES_MIDI = "pictoApresMidi";
	public static String CHAMP_PICTO_NUIT = "pictoNuit";
	public static String CHAMP_PICTO_SOIREE = "pictoSoiree";
	public static String CHAMP_RISQUE_PLUIE = "risquePluie";
	public static String CHAMP_TEMP_MIN_MATIN = "tempMinMatin";
	public static String CHAMP_TEMP_MAX_MATIN = "tempMaxMatin";
	public static String CHAMP_TEMP_MIN_APRES_MIDI = "tempMinApresMidi";
	public static String CHAMP_TEMP_MAX_APRES_MIDI = "tempMaxApresMidi";
	public static String CHAMP_TEMP_MAX_SOIR = "tempMaxSoir";
	public static String CHAMP_TEMP_MAX_NUIT = "tempMaxNuit";
	public static final String CHAMP_COUCHER_SOLEIL = "coucherSoleil";
	public static final String CHAMP_LEVER_SOLEIL = "leverSoleil";
	public static final String CHAMP_FETE = "fete";
	public static String CHAMP_ECART_SAISONNIER = "ecartSaisonnier";
	public static String CHAMP_CUMUL_PLUIES = "cumulpluie";
	public static String CHAMP_FIABILITE = "fiabilite";
	public static String CHAMP_ISO = "iso";

	public String commentaire;
	/**
	 * Pictogram codes are stored as ints with no parsing or range check, and are 0 until set.
	 */
	public int pictoMatin;
	public int pictoApresMidi;
	public int pictoNuit;
	public int pictoSoiree;
	public int risquePluie;
	public int tempMinMatin;
	public int tempMaxMatin;
	public int tempMinApresMidi;
	public int tempMaxApresMidi;
	public int tempMaxSoir;
	public int tempMaxNuit;
	public String coucherSoleil;
	public String leverSoleil;
	public String fete;
	/**
	 * Seasonal deviation text, read as a signed number by getIntEcartSaisonnier.
	 */
	public String ecartSaisonnier;
	public String cumulPluies;
	public int fiabilite;
	public int pollution;
	public int iso;
	/**
	 * Kept as text, unlike the int period temperatures.
	 */
	public String tempInstant;

	public String getCommentaire() {
		return this.commentaire;
	}

	public String getCoucherSoleil() {
		return this.coucherSoleil;
	}

	public String getCumulPluies() {
		return this.cumulPluies;
	}

	public String getEcartSaisonnier() {
		return this.ecartSaisonnier;
	}

	public String getFete() {
		return this.fete;
	}

	public int getFiabilite() {
		return this.fiabilite;
	}

	/**
	 * Strips every "+" and parses the rest, so "+3" gives 3 and "-2" gives -2. Any exception, such
	 * as NumberFormatException for text like "3°" or NullPointerException when ecartSaisonnier is
	 * null, is caught and the result falls back to 0, which cannot be told apart from a real zero
	 * deviation.
	 */
	public int getIntEcartSaisonnier() {
		int lRetour = 0;
		try {
			lRetour = Integer.parseInt(this.ecartSaisonnier.replace("+", ""));
		}catch(Exception pE){
			
		}
		return lRetour;
	}

	public int getIso() {
		return this.iso;
	}

	public String getLeverSoleil() {
		return this.leverSoleil;
	}

	public int getPictoApresMidi() {
		return this.pictoApresMidi;
	}

	public int getPictoMatin() {
		return this.pictoMatin;
	}

	public int getPictoNuit() {
		return this.pictoNuit;
	}

	public int getPictoSoiree() {
		return this.pictoSoiree;
	}

	public int getPollution() {
		return this.pollution;
	}

	public int getRisquePluie() {
		return this.risquePluie;
	}

	public String getTempInstant() {
		return this.tempInstant;
	}

	public int getTempMaxApresMidi() {
		return this.tempMaxApresMidi;
	}

	public int getTempMaxMatin() {
		return this.tempMaxMatin;
	}

	public int getTempMaxNuit() {
		return this.tempMaxNuit;
	}

	public int getTempMaxSoir() {
		return this.tempMaxSoir;
	}

	public int getTempMinApresMidi() {
		return this.tempMinApresMidi;
	}

	/**
	 * True only for fiabilite 1; a value outside 0 to 2 makes all three tests false.
	 */
	public boolean isAConfirmer(){
		return getFiabilite() == PREVISION_ACONFIRMER;
	}
	/**
	 * True for fiabilite 0, which is also the default of a freshly built object.
	 */
	public boolean isFiable(){
		return getFiabilite() == PREVISION_FIABLE;
	}

	
	public boolean isIncertain(){
		return getFiabilite() == PREVISION_INCERTAIN;
	}


	public void setCommentaire(String pCommentaire) {
		this.commentaire = pCommentaire;
	}

	public void setCoucherSoleil(String pCoucherSoleil) {
		this.coucherSoleil = pCoucherSoleil;
	}

	public void setCumulPluies(String pCumulPluies) {
		this.cumulPluies = pCumulPluies;
	}
	
	public void setEcartSaisonnier(String pEcartSaisonnier) {
		this.ecartSaisonnier = pEcartSaisonnier;
	}

	public void setFete(String pFete) {
		this.fete = pFete;
	}

	/**
	 * No range check: any int is stored, and values other than 0, 1 and 2 match none of isFiable,
	 * isAConfirmer and isIncertain.
	 */
	public void setFiabilite(int pFiabilite) {
		this.fiabilite = pFiabilite;
	}

	public void setIso(int pIso) {
		this.iso = pIso;
	}

	public void setLeverSoleil(String pLeverSoleil) {
		this.leverSoleil = pLeverSoleil;
	}

	public void setPictoApresMidi(int pPictoApresMidi) {
		this.pictoApresMidi = pPictoApresMidi;
	}

	public void setPictoMatin(int pPictoMatin) {
		this.pictoMatin = pPictoMatin;
	}

	public void setPictoNuit(int pPictoNuit) {
		this.pictoNuit = pPictoNuit;
	}

	public void setPictoSoiree(int pPictoSoiree) {
		this.pictoSoiree = pPictoSoiree;
	}

	public void setPollution(int pPollution) {
		this.pollution = pPollution;
	}

	public void setRisquePluie(int pRisquePluie) {
		this.risquePluie = pRisquePluie;
	}

	public void setTempInstant(String pTempInstant) {
		this.tempInstant = pTempInstant;
	}

	public void setTempMaxApresMidi(int pTempMaxApresMidi) {
		this.tempMaxApresMidi = pTempMaxApresMidi;
	}

	public void setTempMaxMatin(int pTempMaxMatin) {
		this.tempMaxMatin = pTempMaxMatin;
	}

	public void setTempMaxNuit(int pTempMaxNuit) {
		this.tempMaxNuit = pTempMaxNuit;
	}

	public void setTempMaxSoir(int pTempMaxSoir) {
		this.tempMaxSoir = pTempMaxSoir;
	}

	public void setTempMinApresMidi(int pTempMinApresMidi) {
		this.tempMinApresMidi = pTempMinApresMidi;
	}
}
