package com.ixsadex.android.datas.bean.tempsReel;

public class EtapePression extends EtapeTempsReel {

	public EtapePression(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
