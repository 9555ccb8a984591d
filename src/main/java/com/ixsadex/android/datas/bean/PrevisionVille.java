/*
 * Extends Prevision with precipitation, wind direction label and wind pictogram, all strings, and
 * is the shared base of PrevisionAmPm, PrevisionAutoHoraire, PrevisionAutoJour and
 * PrevisionHoraire.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class PrevisionVille extends Prevision implements Serializable {

	public static final String CHAMP_VENT_PICTO = "ventPicto";
	public static final String CHAMP_VENT_DIR_LIB = "ventDirectionLib";
	public static final String CHAMP_VENT_RAFALES = "ventRafales";
	public static final String CHAMP_PREC = "prec";

	/**
	 * All three stay null until set, as nothing here gives them a default.
	 */
	public String prec;
	public String ventDirectionLib;
	public String ventPicto;

	public String getPrec() {
		return this.prec;
	}

	public String getVentDirectionLib() {
		return this.ventDirectionLib;
	}

	public String getVentPicto() {
		return this.ventPicto;
	}

	public void setPrec(String pPrec) {
		this.prec = pPrec;
	}

	public void setVentDirectionLib(String pVentDirectionLib) {
		this.ventDirectionLib = pVentDirectionLib;
	}

	public void setVentPicto(String pVentPicto) {
		this.ventPicto = pVentPicto;
	}

}
