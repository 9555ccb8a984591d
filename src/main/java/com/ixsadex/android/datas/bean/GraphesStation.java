/*
 * Holds a station's set of chart and webcam addresses as plain strings, one public field per
 * chart, with a getter and a setter that only read or assign that field. Most measures come in
 * five variants ending in Day, Week, Month, Year and RT, and a few exist as single fields. Nothing
 * is computed, checked or linked between fields. Callers fill the object through setters or direct
 * field writes, then read it back. getEtapesGraphiques is the only method that touches no field.
 */
package com.ixsadex.android.datas.bean;

import com.ixsadex.android.datas.bean.tempsReel.EtapeTempsReel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with only String fields, so default Java serialization writes every address as is.
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class GraphesStation implements Serializable {
	
	/**
	 * Every field starts null and stays null until a setter or a direct write fills it. No getter
	 * substitutes a default, so readers must handle null.
	 */
	public String 				localisationWebcam;
	/**
	 * The first of the period groups: one measure split into Day, Month, RT, Week and Year fields.
	 * The getters and setters below repeat this five-way pattern for each group.
	 */
	public String 				urlDirectionVentDay;
	public String 				urlDirectionVentMonth;
	public String 				urlDirectionVentRT;
	public String 				urlDirectionVentWeek;
	public String 				urlDirectionVentYear;
	/**
	 * A single field with no period variants, unlike the grouped fields around it.
	 */
	public String 				urlEnsoleillement;
	public String 				urlForceVentDay;
	public String 				urlForceVentMonth;
	public String 				urlForceVentRT;
	public String 				urlForceVentWeek;
	public String 				urlForceVentYear;
	/**
	 * urlHauteurPluieRT and urlPluieHauteurRT are two separate fields with separate accessors.
	 * Writing one leaves the other untouched.
	 */
	public String 				urlHauteurPluieRT;
	public String 				urlHumiditeDay;
	public String 				urlHumiditeMonth;
	public String 				urlHumiditeRT;
	public String 				urlHumiditeWeek;
	public String 				urlHumiditeYear;
	public String 				urlPluieDebitDay;
	public String 				urlPluieDebitMonth;
	public String 				urlPluieDebitRT;
	public String 				urlPluieDebitWeek;
	public String 				urlPluieDebitYear;
	/**
	 * PluieHauteur, PluieDebit and PluieMoyenne are three distinct five-field groups. No method
	 * maps a measure and a period to a field, so a caller must pick the field from the right group
	 * itself.
	 */
	public String 				urlPluieHauteurDay;
	public String 				urlPluieHauteurMonth;
	public String 				urlPluieHauteurRT;
	public String 				urlPluieHauteurWeek;
	public String 				urlPluieHauteurYear;
	public String 				urlPluieMoyenneDay;
	public String 				urlPluieMoyenneMonth;
	public String 				urlPluieMoyenneRT;
	public String 				urlPluieMoyenneWeek;
	public String 				urlPluieMoyenneYear;
	public String 				urlPressionDay;
	public String 				urlPressionMonth;
	public String 				urlPressionRT;
	public String 				urlPressionWeek;
	public String 				urlPressionYear;
	public String 				urlRafalesVentDay;
	public String 				urlRafalesVentMonth;
	public String 				urlRafalesVentRT;
	public String 				urlRafalesVentWeek;
	public String 				urlRafalesVentYear;
	/**
	 * Like urlEnsoleillement, a single field outside the Temperature period group that follows it.
	 */
	public String 				urlTemperatureAuVent;
	public String 				urlTemperatureDay;
	public String 				urlTemperatureMonth;
	public String 				urlTemperatureRT;
	public String 				urlTemperatureWeek;
	public String 				urlTemperatureYear;
	/**
	 * The webcam has two fields, this one and localisationWebcam. They are set independently and
	 * nothing keeps them consistent.
	 */
	public String				urlWebcam;
	
	/**
	 * Builds a new empty ArrayList on each call and reads no field. Items a caller adds are gone
	 * on the next call, and two calls never share a list.
	 */
	public List<EtapeTempsReel> getEtapesGraphiques() {
		return new ArrayList<EtapeTempsReel>();
	}

	/**
	 * Getters return the stored reference unchanged, including null. Strings are immutable, so a
	 * caller cannot alter the field through the returned value.
	 */
	public String getLocalisationWebcam() {
		return localisationWebcam;
	}

	public String getUrlDirectionVentDay() {
		return urlDirectionVentDay;
	}

	public String getUrlDirectionVentMonth() {
		return urlDirectionVentMonth;
	}

	public String getUrlDirectionVentRT() {
		return urlDirectionVentRT;
	}

	public String getUrlDirectionVentWeek() {
		return urlDirectionVentWeek;
	}

	public String getUrlDirectionVentYear() {
		return urlDirectionVentYear;
	}

	public String getUrlEnsoleillement() {
		return urlEnsoleillement;
	}

	public String getUrlForceVentDay() {
		return urlForceVentDay;
	}

	public String getUrlForceVentMonth() {
		return urlForceVentMonth;
	}

	public String getUrlForceVentRT() {
		return urlForceVentRT;
	}

	public String getUrlForceVentWeek() {
		return urlForceVentWeek;
	}

	public String getUrlForceVentYear() {
		return urlForceVentYear;
	}

	/**
	 * Returns only urlHauteurPluieRT. The RT value of the PluieHauteur group comes from
	 * getUrlPluieHauteurRT instead.
	 */
	public String getUrlHauteurPluieRT() {
		return urlHauteurPluieRT;
	}

	public String getUrlHumiditeDay() {
		return urlHumiditeDay;
	}

	public String getUrlHumiditeMonth() {
		return urlHumiditeMonth;
	}

	public String getUrlHumiditeRT() {
		return urlHumiditeRT;
	}

	public String getUrlHumiditeWeek() {
		return urlHumiditeWeek;
	}

	public String getUrlHumiditeYear() {
		return urlHumiditeYear;
	}

	public String getUrlPluieDebitDay() {
		return urlPluieDebitDay;
	}

	public String getUrlPluieDebitMonth() {
		return urlPluieDebitMonth;
	}

	public String getUrlPluieDebitRT() {
		return urlPluieDebitRT;
	}

	public String getUrlPluieDebitWeek() {
		return urlPluieDebitWeek;
	}

	public String getUrlPluieDebitYear() {
		return urlPluieDebitYear;
	}

	public String getUrlPluieHauteurDay() {
		return urlPluieHauteurDay;
	}

	public String getUrlPluieHauteurMonth() {
		return urlPluieHauteurMonth;
	}

	public String getUrlPluieHauteurRT() {
		return urlPluieHauteurRT;
	}

	public String getUrlPluieHauteurWeek() {
		return urlPluieHauteurWeek;
	}

	public String getUrlPluieHauteurYear() {
		return urlPluieHauteurYear;
	}

	public String getUrlPluieMoyenneDay() {
		return urlPluieMoyenneDay;
	}

	public String getUrlPluieMoyenneMonth() {
		return urlPluieMoyenneMonth;
	}

	public String getUrlPluieMoyenneRT() {
		return urlPluieMoyenneRT;
	}

	public String getUrlPluieMoyenneWeek() {
		return urlPluieMoyenneWeek;
	}

	public String getUrlPluieMoyenneYear() {
		return urlPluieMoyenneYear;
	}

	public String getUrlPressionDay() {
		return urlPressionDay;
	}

	public String getUrlPressionMonth() {
		return urlPressionMonth;
	}

	public String getUrlPressionRT() {
		return urlPressionRT;
	}

	public String getUrlPressionWeek() {
		return urlPressionWeek;
	}

	public String getUrlPressionYear() {
		return urlPressionYear;
	}

	public String getUrlRafalesVentDay() {
		return urlRafalesVentDay;
	}

	public String getUrlRafalesVentMonth() {
		return urlRafalesVentMonth;
	}

	public String getUrlRafalesVentRT() {
		return urlRafalesVentRT;
	}

	public String getUrlRafalesVentWeek() {
		return urlRafalesVentWeek;
	}

	public String getUrlRafalesVentYear() {
		return urlRafalesVentYear;
	}

	public String getUrlTemperatureAuVent() {
		return urlTemperatureAuVent;
	}

	public String getUrlTemperatureDay() {
		return urlTemperatureDay;
	}

	public String getUrlTemperatureMonth() {
		return urlTemperatureMonth;
	}

	public String getUrlTemperatureRT() {
		return urlTemperatureRT;
	}

	public String getUrlTemperatureWeek() {
		return urlTemperatureWeek;
	}

	public String getUrlTemperatureYear() {
		return urlTemperatureYear;
	}

	public String getUrlWebcam() {
		return urlWebcam;
	}

	/**
	 * Setters assign the argument as given, with no trimming, null check or URL validation. An
	 * empty or malformed string is stored and later returned unchanged.
	 */
	public void setLocalisationWebcam(String localisationWebcam) {
		this.localisationWebcam = localisationWebcam;
	}

	/**
	 * Each group's setters are independent. Setting the Day address does not fill Week, Month,
	 * Year or RT.
	 */
	public void setUrlDirectionVentDay(String urlDirectionVentDay) {
		this.urlDirectionVentDay = urlDirectionVentDay;
	}

	public void setUrlDirectionVentMonth(String urlDirectionVentMonth) {
		this.urlDirectionVentMonth = urlDirectionVentMonth;
	}

	public void setUrlDirectionVentRT(String urlDirectionVentRT) {
		this.urlDirectionVentRT = urlDirectionVentRT;
	}

	public void setUrlDirectionVentWeek(String urlDirectionVentWeek) {
		this.urlDirectionVentWeek = urlDirectionVentWeek;
	}

	public void setUrlDirectionVentYear(String urlDirectionVentYear) {
		this.urlDirectionVentYear = urlDirectionVentYear;
	}

	public void setUrlEnsoleillement(String urlEnsoleillement) {
		this.urlEnsoleillement = urlEnsoleillement;
	}

	public void setUrlForceVentDay(String urlForceVentDay) {
		this.urlForceVentDay = urlForceVentDay;
	}

	public void setUrlForceVentMonth(String urlForceVentMonth) {
		this.urlForceVentMonth = urlForceVentMonth;
	}

	public void setUrlForceVentRT(String urlForceVentRT) {
		this.urlForceVentRT = urlForceVentRT;
	}

	public void setUrlForceVentWeek(String urlForceVentWeek) {
		this.urlForceVentWeek = urlForceVentWeek;
	}

	public void setUrlForceVentYear(String urlForceVentYear) {
		this.urlForceVentYear = urlForceVentYear;
	}

	public void setUrlHauteurPluieRT(String urlHauteurPluieRT) {
		this.urlHauteurPluieRT = urlHauteurPluieRT;
	}

	public void setUrlHumiditeDay(String urlHumiditeDay) {
		this.urlHumiditeDay = urlHumiditeDay;
	}

	public void setUrlHumiditeMonth(String urlHumiditeMonth) {
		this.urlHumiditeMonth = urlHumiditeMonth;
	}

	public void setUrlHumiditeRT(String urlHumiditeRT) {
		this.urlHumiditeRT = urlHumiditeRT;
	}

	public void setUrlHumiditeWeek(String urlHumiditeWeek) {
		this.urlHumiditeWeek = urlHumiditeWeek;
	}

	public void setUrlHumiditeYear(String urlHumiditeYear) {
		this.urlHumiditeYear = urlHumiditeYear;
	}

	public void setUrlPluieDebitDay(String urlPluieDebitDay) {
		this.urlPluieDebitDay = urlPluieDebitDay;
	}

	public void setUrlPluieDebitMonth(String urlPluieDebitMonth) {
		this.urlPluieDebitMonth = urlPluieDebitMonth;
	}

	public void setUrlPluieDebitRT(String urlPluieDebitRT) {
		this.urlPluieDebitRT = urlPluieDebitRT;
	}

	public void setUrlPluieDebitWeek(String urlPluieDebitWeek) {
		this.urlPluieDebitWeek = urlPluieDebitWeek;
	}

	public void setUrlPluieDebitYear(String urlPluieDebitYear) {
		this.urlPluieDebitYear = urlPluieDebitYear;
	}

	public void setUrlPluieHauteurDay(String urlPluieHauteurDay) {
		this.urlPluieHauteurDay = urlPluieHauteurDay;
	}

	public void setUrlPluieHauteurMonth(String urlPluieHauteurMonth) {
		this.urlPluieHauteurMonth = urlPluieHauteurMonth;
	}

	public void setUrlPluieHauteurRT(String urlPluieHauteurRT) {
		this.urlPluieHauteurRT = urlPluieHauteurRT;
	}

	public void setUrlPluieHauteurWeek(String urlPluieHauteurWeek) {
		this.urlPluieHauteurWeek = urlPluieHauteurWeek;
	}

	public void setUrlPluieHauteurYear(String urlPluieHauteurYear) {
		this.urlPluieHauteurYear = urlPluieHauteurYear;
	}

	public void setUrlPluieMoyenneDay(String urlPluieMoyenneDay) {
		this.urlPluieMoyenneDay = urlPluieMoyenneDay;
	}

	public void setUrlPluieMoyenneMonth(String urlPluieMoyenneMonth) {
		this.urlPluieMoyenneMonth = urlPluieMoyenneMonth;
	}

	public void setUrlPluieMoyenneRT(String urlPluieMoyenneRT) {
		this.urlPluieMoyenneRT = urlPluieMoyenneRT;
	}

	public void setUrlPluieMoyenneWeek(String urlPluieMoyenneWeek) {
		this.urlPluieMoyenneWeek = urlPluieMoyenneWeek;
	}

	public void setUrlPluieMoyenneYear(String urlPluieMoyenneYear) {
		this.urlPluieMoyenneYear = urlPluieMoyenneYear;
	}

	public void setUrlPressionDay(String urlPressionDay) {
		this.urlPressionDay = urlPressionDay;
	}

	public void setUrlPressionMonth(String urlPressionMonth) {
		this.urlPressionMonth = urlPressionMonth;
	}

	public void setUrlPressionRT(String urlPressionRT) {
		this.urlPressionRT = urlPressionRT;
	}

	public void setUrlPressionWeek(String urlPressionWeek) {
		this.urlPressionWeek = urlPressionWeek;
	}

	public void setUrlPressionYear(String urlPressionYear) {
		this.urlPressionYear = urlPressionYear;
	}

	public void setUrlRafalesVentDay(String urlRafalesVentDay) {
		this.urlRafalesVentDay = urlRafalesVentDay;
	}

	public void setUrlRafalesVentMonth(String urlRafalesVentMonth) {
		this.urlRafalesVentMonth = urlRafalesVentMonth;
	}

	public void setUrlRafalesVentRT(String urlRafalesVentRT) {
		this.urlRafalesVentRT = urlRafalesVentRT;
	}

	public void setUrlRafalesVentWeek(String urlRafalesVentWeek) {
		this.urlRafalesVentWeek = urlRafalesVentWeek;
	}

	public void setUrlRafalesVentYear(String urlRafalesVentYear) {
		this.urlRafalesVentYear = urlRafalesVentYear;
	}

	/**
	 * Sets only the single field. The Temperature period fields are set by the five setters after
	 * it.
	 */
	public void setUrlTemperatureAuVent(String urlTemperatureAuVent) {
		this.urlTemperatureAuVent = urlTemperatureAuVent;
	}

	public void setUrlTemperatureDay(String urlTemperatureDay) {
		this.urlTemperatureDay = urlTemperatureDay;
	}

	public void setUrlTemperatureMonth(String urlTemperatureMonth) {
		this.urlTemperatureMonth = urlTemperatureMonth;
	}

	public void setUrlTemperatureRT(String urlTemperatureRT) {
		this.urlTemperatureRT = urlTemperatureRT;
	}

	public void setUrlTemperatureWeek(String urlTemperatureWeek) {
		this.urlTemperatureWeek = urlTemperatureWeek;
	}

	public void setUrlTemperatureYear(String urlTemperatureYear) {
		this.urlTemperatureYear = urlTemperatureYear;
	}

	/**
	 * The fields are public, so code may skip these setters entirely. A new field needs its own
	 * getter and setter to keep the pattern every other field follows.
	 */
	public void setUrlWebcam(String urlWebcam) {
		this.urlWebcam = urlWebcam;
	}
	
}
