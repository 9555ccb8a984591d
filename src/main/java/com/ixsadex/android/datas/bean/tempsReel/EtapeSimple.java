package com.ixsadex.android.datas.bean.tempsReel;

/** A page titled by plain text; the subtitle is not shown. */
public class EtapeSimple extends EtapeTempsReel {

	public EtapeSimple(String titre, String sousTitre, String url) {
		this(titre, sousTitre, url, 0);
	}

	public EtapeSimple(String titre, String sousTitre, String url, int dashboardKey) {
		super(0, 0, titre, url, dashboardKey);
	}
}
