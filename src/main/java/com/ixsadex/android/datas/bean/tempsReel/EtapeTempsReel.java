package com.ixsadex.android.datas.bean.tempsReel;

/**
 * One page of the real-time screen: a title (a string resource, or 0 and a plain title), an
 * optional subtitle resource (0 for none), the address of its chart (null when there is none) and
 * the dashboard key that opens it (0 for none).
 */
public abstract class EtapeTempsReel {

	private final int titre;
	private final int sousTitre;
	private final String titreString;
	private final String newUrlGraphique;
	private final int dashboardKey;

	protected EtapeTempsReel(int titre, int sousTitre, String titreString, String newUrlGraphique, int dashboardKey) {
		this.titre = titre;
		this.sousTitre = sousTitre;
		this.titreString = titreString;
		this.newUrlGraphique = newUrlGraphique;
		this.dashboardKey = dashboardKey;
	}

	public int getTitre() {
		return titre;
	}

	public int getSousTitre() {
		return sousTitre;
	}

	public String getTitreString() {
		return titreString;
	}

	public String getNewUrlGraphique() {
		return newUrlGraphique;
	}

	public int getDashboardKey() {
		return dashboardKey;
	}
}
