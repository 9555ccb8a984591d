/*
 * The three-argument constructor passes key 0, so only the four-argument one lets a dashboard tile
 * open the page.
 */
package com.ixsadex.android.datas.bean.tempsReel;

/** A temperature chart page. */
public class EtapeTemperature extends EtapeTempsReel {

	public EtapeTemperature(int titre, int sousTitre, String url) {
		this(titre, sousTitre, url, 0);
	}

	public EtapeTemperature(int titre, int sousTitre, String url, int dashboardKey) {
		super(titre, sousTitre, null, url, dashboardKey);
	}
}
