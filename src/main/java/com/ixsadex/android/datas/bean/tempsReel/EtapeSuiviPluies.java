package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeSuiviPluies extends EtapeTempsReel {

	public EtapeSuiviPluies(int titre, int sousTitre, String url, int dashboardKey) {
		super(titre, sousTitre, null, url, dashboardKey);
	}
}
