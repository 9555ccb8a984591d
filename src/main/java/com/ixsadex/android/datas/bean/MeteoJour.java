/*
 * Holds one day's forecast for a place as public fields with getters and setters, plus
 * dot-prefixed key constants that nothing in this class reads. Two methods do more than read or
 * assign. setEcartSaisonnier drops one leading plus sign before storing, and getIntEcartSaisonnier
 * turns the stored string into an int, falling back to 0. toString lists every field.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class MeteoJour implements Serializable {

	/**
	 * Each key begins with a dot, and none is used inside this class, so how keys pair with fields
	 * depends on outside code. CHAMP_PICTO_SOIREE holds ".pictoSoiree" while the field is
	 * pictoSoir, so key text and field names do not always match.
	 */
	public static final String	CHAMP_VILLE						= ".ville";
	public static final String	CHAMP_DATE						= ".date";
	public static final String	CHAMP_HEURE						= ".heure";
	public static final String	CHAMP_TIMESTAMP					= ".timestamp";
	public static final String	CHAMP_DATE_ISO					= ".dateIso";
	public static final String	CHAMP_PICTO_MATIN				= ".pictoMatin";
	public static final String	CHAMP_PICTO_APRES_MIDI			= ".pictoApresMidi";
	public static final String	CHAMP_PICTO_SOIREE				= ".pictoSoiree";
	public static final String	CHAMP_PICTO_NUIT				= ".pictoNuit";
	public static final String	CHAMP_TEMPS_MIN_MATIN			= ".tempMinMatin";
	public static final String	CHAMP_TEMP_MAX_MATIN			= ".tempMaxMatin";
	public static final String	CHAMP_TEMP_MIN_APRES_MIDI		= ".tempMinApresMidi";
	public static final String	CHAMP_TEMP_MAX_APRES_MIDI		= ".tempMaxApresMidi";
	public static final String	CHAMP_ECART_SAISONNIER			= ".ecartSaisonnier";
	public static final String	CHAMP_RISQUE_PLUIE				= ".risquePluie";
	public static final String	CHAMP_VENT_FORCE				= ".ventForce";
	public static final String	CHAMP_VENT_DIRECTION			= ".ventDirection";
	public static final String	CHAMP_COMMENTAIRE				= ".commentaire";
	public static final String	CHAMP_REGION					= ".region";

	public String				ville;
	public String				date;
	public String				heure;
	/**
	 * The only long field. The int fields default to 0, so an unset value cannot be told apart
	 * from a real 0.
	 */
	public long					timestamp;
	public String				dateIso;
	public int					pictoMatin;
	public int					pictoApresMidi;
	public int					pictoSoir;
	public int					pictoNuit;
	public int					tempMinMatin;
	public int					tempMaxMatin;
	public int					tempMinApresMidi;
	public int					tempMaxApresMidi;
	/**
	 * Kept as a string even though getIntEcartSaisonnier reads it as a number. The setter removes
	 * one leading "+", but a direct write to this public field skips that step.
	 */
	public String				ecartSaisonnier;
	public int					risquePluie;
	public int					ventForce;
	public int					ventDirection;
	public String				commentaire;
	public String				region;

	public String getCommentaire() {
		return commentaire;
	}

	public String getDate() {
		return date;
	}

	public String getDateIso() {
		return dateIso;
	}

	public String getEcartSaisonnier() {
		return ecartSaisonnier;
	}

	public String getHeure() {
		return heure;
	}

	/**
	 * Parses the stored string in base 10, and any exception, including one from null or text such
	 * as "abc", is swallowed and leaves 0. For example, "3" gives 3 and "-2" gives -2. An unset
	 * field also gives 0, the same as a real "0".
	 */
	public int getIntEcartSaisonnier() {
		int res = 0;

		try {
			res = Integer.parseInt(ecartSaisonnier);
		} catch (Exception e) {}

		return res;
	}

	public int getPictoApresMidi() {
		return pictoApresMidi;
	}

	public int getPictoMatin() {
		return pictoMatin;
	}

	public int getPictoNuit() {
		return pictoNuit;
	}

	public int getPictoSoir() {
		return pictoSoir;
	}

	public String getRegion() {
		return region;
	}

	public int getRisquePluie() {
		return risquePluie;
	}

	public int getTempMaxApresMidi() {
		return tempMaxApresMidi;
	}

	public int getTempMaxMatin() {
		return tempMaxMatin;
	}

	public int getTempMinApresMidi() {
		return tempMinApresMidi;
	}

	public int getTempMinMatin() {
		return tempMinMatin;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getVentDirection() {
		return ventDirection;
	}

	public int getVentForce() {
		return ventForce;
	}

	public String getVille() {
		return ville;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateIso(String dateIso) {
		this.dateIso = dateIso;
	}

	/**
	 * Strips exactly one leading plus: "+3" is stored as "3" and "++3" as "+3", while "-2" and
	 * null are stored unchanged. The null check comes first, so startsWith is never called on
	 * null.
	 */
	public void setEcartSaisonnier(String ecartSaisonnier) {
		if (ecartSaisonnier != null && ecartSaisonnier.startsWith("+")) {
			this.ecartSaisonnier = ecartSaisonnier.substring(1);
		} else {
			this.ecartSaisonnier = ecartSaisonnier;
		}
	}

	public void setHeure(String heure) {
		this.heure = heure;
	}

	public void setPictoApresMidi(int pictoApresMidi) {
		this.pictoApresMidi = pictoApresMidi;
	}

	public void setPictoMatin(int pictoMatin) {
		this.pictoMatin = pictoMatin;
	}

	public void setPictoNuit(int pictoNuit) {
		this.pictoNuit = pictoNuit;
	}

	public void setPictoSoir(int pictoSoir) {
		this.pictoSoir = pictoSoir;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRisquePluie(int risquePluie) {
		this.risquePluie = risquePluie;
	}

	public void setTempMaxApresMidi(int tempMaxApresMidi) {
		this.tempMaxApresMidi = tempMaxApresMidi;
	}

	public void setTempMaxMatin(int tempMaxMatin) {
		this.tempMaxMatin = tempMaxMatin;
	}

	public void setTempMinApresMidi(int tempMinApresMidi) {
		this.tempMinApresMidi = tempMinApresMidi;
	}

	public void setTempMinMatin(int tempMinMatin) {
		this.tempMinMatin = tempMinMatin;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setVentDirection(int ventDirection) {
		this.ventDirection = ventDirection;
	}

	public void setVentForce(int ventForce) {
		this.ventForce = ventForce;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	@Override
	public String toString() {
		// Writes one "name = value" line per field in declaration order, each ending with a
		// newline, and null strings print as "null". A new field appears here only if a line is
		// added for it.
		StringBuilder buff = new StringBuilder();
		buff.append("ville = " + ville + "\n");
		buff.append("date = " + date + "\n");
		buff.append("heure = " + heure + "\n");
		buff.append("timestamp = " + timestamp + "\n");
		buff.append("dateIso = " + dateIso + "\n");
		buff.append("pictoMatin = " + pictoMatin + "\n");
		buff.append("pictoApresMidi = " + pictoApresMidi + "\n");
		buff.append("pictoSoir = " + pictoSoir + "\n");
		buff.append("pictoNuit = " + pictoNuit + "\n");
		buff.append("tempMinMatin = " + tempMinMatin + "\n");
		buff.append("tempMaxMatin = " + tempMaxMatin + "\n");
		buff.append("tempMinApresMidi = " + tempMinApresMidi + "\n");
		buff.append("tempMaxApresMidi = " + tempMaxApresMidi + "\n");
		buff.append("ecartSaisonnier = " + ecartSaisonnier + "\n");
		buff.append("risquePluie = " + risquePluie + "\n");
		buff.append("ventForce = " + ventForce + "\n");
		buff.append("ventDirection = " + ventDirection + "\n");
		buff.append("commentaire = " + commentaire + "\n");
		buff.append("region = " + region + "\n");

		return buff.toString();
	}
}
