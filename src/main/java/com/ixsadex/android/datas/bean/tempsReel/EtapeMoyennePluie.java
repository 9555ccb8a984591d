package com.ixsadex.android.datas.bean.tempsReel;

/** A mean rainfall chart page. */
public class EtapeMoyennePluie extends EtapeTempsReel {

	public EtapeMoyennePluie(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
