package com.ixsadex.android.datas.bean.tempsReel;

/** The station's webcam page. */
public class EtapeWebcam2 extends EtapeTempsReel {

	/** The webcam's location is not shown. */
	public EtapeWebcam2(int titre, String localisation, String url, int dashboardKey) {
		super(titre, 0, null, url, dashboardKey);
	}
}
