package com.ixsadex.android.datas.bean;

import java.io.Serializable;

/** One reader's observation. The optional texts that a row joins start empty: the feed leaves out empty elements. */
public class Observation implements Serializable {

	public String date;
	public String temperature;
	public int picto;
	public String dirvent;
	public String forcevent;
	public String pression;
	public String observation = "";
	public String observation2 = "";
	public String localisation;
	public String departement;
	public String pseudo = "";

}
