package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeHumidite extends EtapeTempsReel {

	public EtapeHumidite(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
