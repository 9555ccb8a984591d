package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeRafalesVent extends EtapeTempsReel {

	public EtapeRafalesVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
