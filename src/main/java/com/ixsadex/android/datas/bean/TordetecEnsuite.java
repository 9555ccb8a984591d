package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Merged later-day entries. datesIso and pictos are index-aligned: element i of each comes from
 * the same PrevisionEnsuite in getAllTordetec.
 */
public class TordetecEnsuite extends Prevision implements Serializable {

	public static final String CHAMP_DATE_ISO = "dateIso";
	public static final String CHAMP_PICTO = "picto";
	public static final String CHAMP_COMMENTAIRE = "commentaire";

	/**
	 * Null until set; getAllTordetec always sets both lists.
	 */
	public List<String> datesIso;
	public List<Integer> pictos;
	public String commentaire;

	public String getCommentaire() {
		return this.commentaire;
	}

	/**
	 * Always null, because a merged entry has no single date. The per-day dates are in
	 * getDatesIso.
	 */
	@Override
	public String getDateIso() {
		return null;
	}

	public List<String> getDatesIso() {
		return this.datesIso;
	}

	public List<Integer> getPictos() {
		return this.pictos;
	}

	public void setCommentaire(String pCommentaire) {
		this.commentaire = pCommentaire;
	}

	public void setDatesIso(List<String> pDatesIso) {
		this.datesIso = pDatesIso;
	}

	public void setPictos(List<Integer> pPictos) {
		this.pictos = pPictos;
	}

}
