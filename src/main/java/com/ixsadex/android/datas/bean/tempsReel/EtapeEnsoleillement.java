package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeEnsoleillement extends EtapeTempsReel {

	public EtapeEnsoleillement(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
