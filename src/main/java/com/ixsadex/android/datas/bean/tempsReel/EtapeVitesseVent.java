package com.ixsadex.android.datas.bean.tempsReel;

/** A wind speed chart page. */
public class EtapeVitesseVent extends EtapeTempsReel {

	public EtapeVitesseVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
