/*
 * Builds a sunshine page with no plain title and dashboard key 0.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** The sunshine chart page. */
public class EtapeEnsoleillement extends EtapeTempsReel {

	public EtapeEnsoleillement(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
