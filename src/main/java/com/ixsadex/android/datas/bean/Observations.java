/*
 * Wraps a list of Observation objects as one serializable object, storing and returning the exact
 * list reference passed to the constructor.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.List;

public class Observations implements Serializable {
	
	//--- CONSTANTES
	public static final String CHAMP_ROOT = "Observations";
	
	//--- ATTRIBUTS
	public List<Observation> observations;

	public Observations(List<Observation> observations) {
		this.observations = observations;
	}

	public List<Observation> getObservations() {
		return observations;
	}

}
