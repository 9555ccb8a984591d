/*
 * Builds a humidity page with no plain title and no dashboard key.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** A humidity chart page. */
public class EtapeHumidite extends EtapeTempsReel {

	public EtapeHumidite(int titre, int sousTitre, String url) {
		super(titre, sousTitre, null, url, 0);
	}
}
