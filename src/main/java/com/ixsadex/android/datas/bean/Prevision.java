/*
 * Base type for a forecast entry holding an ISO date string and three wind integers, each with a
 * getter and a setter, plus key constants for those values. Being abstract, it is created only
 * through subclasses.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.List;

public abstract class Prevision implements Serializable {

	public static final String CHAMP_ROOT				= "prevision";
	public static final String CHAMP_DATE_ISO			= "dateIso";
	public static final String CHAMP_VENT_DIRECTION		= "ventDirection";
	public static final String CHAMP_VENT_FORCE			= "ventForce";
	public static final String CHAMP_VENT_RAFALES		= "rafales";

	public String dateIso;
	public int ventForce;
	public int ventDirection;
	public int rafales;
	/**
	 * Holds nested entries of the same type. It has no accessor, starts null, and must be assigned
	 * directly before use.
	 */
	public List<Prevision> detailsJour;

	public String getDateIso() {
		return dateIso;
	}

	public int getRafales() {
		return rafales;
	}

	public int getVentDirection() {
		return ventDirection;
	}

	public int getVentForce() {
		return ventForce;
	}

	public void setDateIso(String dateIso) {
		this.dateIso = dateIso;
	}

	public void setRafales(int rafales) {
		this.rafales = rafales;
	}

	public void setVentDirection(int ventDirection) {
		this.ventDirection = ventDirection;
	}

	public void setVentForce(int ventForce) {
		this.ventForce = ventForce;
	}
}
