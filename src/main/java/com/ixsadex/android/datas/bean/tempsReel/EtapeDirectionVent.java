package com.ixsadex.android.datas.bean.tempsReel;

/** A wind direction chart page. */
public class EtapeDirectionVent extends EtapeTempsReel {

	public EtapeDirectionVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
