/*
 * Builds a pressure page with no plain title and no dashboard key.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** A pressure chart page. */
public class EtapePression extends EtapeTempsReel {

	public EtapePression(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
