/*
 * Builds a rainfall page with no plain title and dashboard key 0.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** A rainfall chart page. */
public class EtapeHauteurPluie extends EtapeTempsReel {

	public EtapeHauteurPluie(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
