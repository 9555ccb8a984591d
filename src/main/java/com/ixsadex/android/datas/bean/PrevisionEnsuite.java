package com.ixsadex.android.datas.bean;

import java.io.Serializable;

/**
 * One later-day entry. Tordetec.getAllTordetec merges a list of these into a single
 * TordetecEnsuite. picto is set as an int directly, with no string parsing.
 */
public class PrevisionEnsuite extends Prevision implements Serializable {

	public static final String CHAMP_DATE_ISO = "dateIso";
	public static final String CHAMP_PICTO = "picto";
	public static final String CHAMP_COMMENTAIRE = "commentaire";

	public String dateIso;
	public int picto;
	public String commentaire;

	public String getCommentaire() {
		return this.commentaire;
	}

	@Override
	public String getDateIso() {
		return this.dateIso;
	}

	public int getPicto() {
		return this.picto;
	}

	public void setCommentaire(String pCommentaire) {
		this.commentaire = pCommentaire;
	}

	@Override
	public void setDateIso(String pDateIso) {
		this.dateIso = pDateIso;
	}

	public void setPicto(int pPicto) {
		this.picto = pPicto;
	}

}
