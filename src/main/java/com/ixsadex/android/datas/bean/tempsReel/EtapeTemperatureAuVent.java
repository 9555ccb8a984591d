package com.ixsadex.android.datas.bean.tempsReel;

/** The wind chill chart page. */
public class EtapeTemperatureAuVent extends EtapeTempsReel {

	public EtapeTemperatureAuVent(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
