package com.ixsadex.android.datas.bean.tempsReel;

/** A rain rate chart page. */
public class EtapeDebitPluie extends EtapeTempsReel {

	public EtapeDebitPluie(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
