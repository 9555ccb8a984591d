package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeVitesseVent extends EtapeTempsReel {

	public EtapeVitesseVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
