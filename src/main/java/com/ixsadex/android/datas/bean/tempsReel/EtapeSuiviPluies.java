/*
 * Unlike most chart pages, this one takes a dashboard key that a tile can match.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** The rain tracking page. */
public class EtapeSuiviPluies extends EtapeTempsReel {

	public EtapeSuiviPluies(int titre, int sousTitre, String url, int dashboardKey) {
		super(titre, sousTitre, null, url, dashboardKey);
	}
}
