package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeMoyennePluie extends EtapeTempsReel {

	public EtapeMoyennePluie(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
