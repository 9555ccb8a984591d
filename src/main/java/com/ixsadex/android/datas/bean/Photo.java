/*
 * Holds one photo's details as public string fields with plain getters and setters, plus string
 * constants for the keys of those values.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;

public class Photo implements Serializable {

	/**
	 * Key text differs from field names in places: CHAMP_URL is "urlphoto" for field urlPhoto, and
	 * CHAMP_URL_THUMB is "urlthumb" for urlThumb. CHAMP_ROOT has no matching field.
	 */
	public static final String CHAMP_ROOT		= "photo";
	public static final String CHAMP_DATE		= "date";
	public static final String CHAMP_LIEU		= "lieu";
	public static final String CHAMP_TITRE		= "titre";
	public static final String CHAMP_URL 		= "urlphoto";
	public static final String CHAMP_URL_THUMB 	= "urlthumb";
	public static final String CHAMP_COMMENT	= "comment";
	public static final String CHAMP_EMAIL		= "email";
	public static final String CHAMP_HEIGHT		= "Hphoto";
	public static final String CHAMP_WIDTH		= "Wphoto";
	
	public String date;
	public String lieu;
	public String titre;
	public String urlPhoto;
	public String urlThumb;
	public String comment;
	public String email;
	/**
	 * Height and width are kept as strings, not numbers, so callers must parse them and handle
	 * null or non-numeric text.
	 */
	public String Hphoto;
	public String Wphoto;
	
	public String getComment() {
		return comment;
	}

	public String getDate() {
		return date;
	}

	public String getEmail() {
		return email;
	}

	public String getHphoto() {
		return Hphoto;
	}

	public String getLieu() {
		return lieu;
	}

	public String getTitre() {
		return titre;
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	public String getUrlThumb() {
		return urlThumb;
	}

	public String getWphoto() {
		return Wphoto;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The parameter differs from the field only in case, so the plain name Hphoto assigns the
	 * field without needing this.
	 */
	public void setHphoto(String hphoto) {
		Hphoto = hphoto;
	}

	public void setLieu(String lieu) {
		this.lieu = lieu;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setUrlPhoto(String urlPhoto) {
		this.urlPhoto = urlPhoto;
	}

	public void setUrlThumb(String urlThumb) {
		this.urlThumb = urlThumb;
	}

	public void setWphoto(String wphoto) {
		Wphoto = wphoto;
	}

}
