package com.ixsadex.android.datas.bean.tempsReel;

/** A wind gust chart page. */
public class EtapeRafalesVent extends EtapeTempsReel {

	public EtapeRafalesVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
