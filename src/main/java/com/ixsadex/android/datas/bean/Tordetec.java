/*
 * Groups a forecast for a ville: a list of Prevision entries, a separate list of later-day
 * PrevisionEnsuite entries, a veille entry, and date, heure, pollution, instant temperature,
 * timestamp and introduction values. getAllTordetec flattens both lists into one new list whose
 * last element is a TordetecEnsuite merging the later days, while the indexed getters read the
 * lists in place. Both lists start empty, but their setters can replace them with any list, null
 * included.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tordetec implements Serializable {

	public static final String CHAMP_ROOT = "tordetec";
	public static final String CHAMP_DATE_ISO = "dateIso";
	public static final String CHAMP_VILLE = "ville";
	public static final String CHAMP_DATE = "date";
	public static final String CHAMP_ENSUITE = "ensuite";
	/**
	 * Two keys differ from their fields: pollution is keyed "Pollution" and tempInstant
	 * "TempInst".
	 */
	public static final String CHAMP_POLLUTION = "Pollution";
	public static final String CHAMP_HEURE = "heure";
	public static final String CHAMP_INSTANT = "TempInst";
	public static final String CHAMP_TIMESTAMP = "timestamp";

	public List<Prevision> tordetec = new ArrayList<Prevision>();
	public Prevision previsionVeille;
	/**
	 * Single later-day entry kept apart from tordetecEnsuite; getAllTordetec reads only the list,
	 * never this field.
	 */
	public PrevisionEnsuite previsionEnsuite;
	public List<PrevisionEnsuite> tordetecEnsuite = new ArrayList<PrevisionEnsuite>();
	public String dateIso;
	public String ville;
	public String date;
	public String heure;
	public int pollution;
	public String tempInstant;
	public long timestamp;
	public String introduction;

	/**
	 * Builds a new list holding every entry of tordetec followed by exactly one
	 * TordetecEnsuite that merges tordetecEnsuite. The merged entry is appended even when
	 * tordetecEnsuite is empty; it then has empty lists and a null comment. Example: 3
	 * tordetec and 2 later entries give 4 elements, and the last one holds 2 dates and 2
	 * pictograms.
	 */
	public List<Prevision> getAllTordetec() {
		/* Pour créer une liste de prévisions unifiée */

		List<Prevision> lTordetec = new ArrayList<Prevision>();

		/* On ajoute toutes les prévisions */
		lTordetec.addAll(this.tordetec);

		/* On crée les prévisions groupés */
		List<String> lDatesIso = new ArrayList<String>();
		List<Integer> lPictos = new ArrayList<Integer>();

		// The two lists are attached before the loop, so the adds below fill the very lists the
		// merged entry holds.
		TordetecEnsuite lPrevEnsuite = new TordetecEnsuite();
		lPrevEnsuite.setDatesIso(lDatesIso);
		lPrevEnsuite.setPictos(lPictos);

		for (PrevisionEnsuite lPrev : this.tordetecEnsuite) {
			lDatesIso.add(lPrev.getDateIso());
			lPictos.add(lPrev.getPicto());
			// Overwritten on each pass, so the merged entry keeps the last later-day comment, even
			// a null one.
			lPrevEnsuite.setCommentaire(lPrev.getCommentaire());
		}

		// Added after every tordetec entry, so it is always the last element.
		lTordetec.add(lPrevEnsuite);

		return lTordetec;

	}

	public String getDate() {
		return this.date;
	}

	public String getDateIso() {
		return this.dateIso;
	}

	public String getHeure() {
		return this.heure;
	}

	public String getIntroduction() {
		return this.introduction;
	}

	public int getPollution() {
		return this.pollution;
	}

	
	/**
	 * Indices at or past the list size give null instead of throwing, e.g. index 3 of a 3-entry
	 * list; a negative index still throws IndexOutOfBoundsException.
	 */
	public Prevision getPrevision(int pIndex) {
		if (pIndex < getTordetec().size()) {
			return getTordetec().get(pIndex);
		}else{
			return null;
		}
	}
	
	public PrevisionEnsuite getPrevisionEnsuite() {
		return this.previsionEnsuite;
	}

	/**
	 * No bounds check, unlike getPrevision: an index outside the later-day list throws
	 * IndexOutOfBoundsException.
	 */
	public PrevisionEnsuite getPrevisionEnsuite(int index) {
		return this.getTordetecEnsuite().get(index);
	}

	public Prevision getPrevisionVeille() {
		return this.previsionVeille;
	}

	public List<Prevision> getTordetec() {
		return this.tordetec;
	}

	public List<PrevisionEnsuite> getTordetecEnsuite() {
		return this.tordetecEnsuite;
	}

	public String getTempInstant() {
		return this.tempInstant;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getVille() {
		return this.ville;
	}

	public void setDate(String pDate) {
		this.date = pDate;
	}

	public void setDateIso(String pDateIso) {
		this.dateIso = pDateIso;
	}

	public void setHeure(String pHeure) {
		this.heure = pHeure;
	}

	public void setIntroduction(String pIntroduction) {
		this.introduction = pIntroduction;
	}

	public void setPollution(int pPollution) {
		this.pollution = pPollution;
	}

	public void setPrevisionEnsuite(PrevisionEnsuite pPrevisionEnsuite) {
		this.previsionEnsuite = pPrevisionEnsuite;
	}

	public void setPrevisionVeille(Prevision pPrevisionVeille) {
		this.previsionVeille = pPrevisionVeille;
	}

	/**
	 * Stores the given list itself; a null list makes getAllTordetec and getPrevision throw
	 * NullPointerException.
	 */
	public void setTordetec(List<Prevision> pTordetec) {
		this.tordetec = pTordetec;
	}

	public void setTordetecEnsuite(List<PrevisionEnsuite> pTordetecEnsuite) {
		this.tordetecEnsuite = pTordetecEnsuite;
	}

	public void setTempInstant(String pTempInstant) {
		this.tempInstant = pTempInstant;
	}

	public void setTimestamp(long pTimestamp) {
		this.timestamp = pTimestamp;
	}

	public void setVille(String pVille) {
		this.ville = pVille;
	}
}
