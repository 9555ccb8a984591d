package com.ixsadex.android.datas.bean.tempsReel;

public class EtapeDebitPluie extends EtapeTempsReel {

	public EtapeDebitPluie(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
