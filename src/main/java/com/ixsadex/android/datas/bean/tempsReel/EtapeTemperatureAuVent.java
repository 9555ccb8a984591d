package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeTemperatureAuVent extends EtapeTempsReel {

	public EtapeTemperatureAuVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
