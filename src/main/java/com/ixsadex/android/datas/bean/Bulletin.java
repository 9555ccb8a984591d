/*
 * Holds one weather bulletin in memory: city, date, time, timestamp, ISO date, text and a list of
 * Carte maps. It is a serializable bean with getters and setters. It also keeps a separate list of
 * ISO dates next to the single dateIso value. The CHAMP_ constants give string keys named after
 * these fields.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Bulletin implements Serializable {

    public static final String CHAMP_ROOT = "bulletin";

    public static final String CHAMP_VILLE = "ville";
    public static final String CHAMP_DATE = "date";
    public static final String CHAMP_HEURE = "heure";
    public static final String CHAMP_TIMESTAMP = "timestamp";
    public static final String CHAMP_DATE_ISO = "dateIso";

    public static final String CHAMP_TEMP1 = "temp1";
    public static final String CHAMP_TEMP2 = "temp2";
    public static final String CHAMP_MAP_FR = "franceMap";
    public static final String CHAMP_MAP_EUR = "europeMap";
    public static final String CHAMP_MAP_TEMP = "tempMap";
    public static final String CHAMP_CARTES = "previsioncartes";
    public static final String CHAMP_TEXTE = "texte";
    public static final String CHAMP_COMMENTAIRE = "commentaire";
    public String ville;

    public String date;

    public String heure;

    public String dateIso;

    /**
     * This list is independent of the single dateIso field, and the two are never kept in step.
     */
    public List<String> listDatesIso = new ArrayList<String>();

    public String texte;

    public long timestamp;

    public List<Carte> listCartes = new ArrayList<Carte>();

    /**
     * Add Carte.
     *
     * @param carte
     */
    public void addCarte(final Carte carte) {
        listCartes.add(carte);
    }

    /**
     * Add DateIso.
     *
     * @param dateIso
     */
    public void addDateIso(final String dateIso) {
        listDatesIso.add(dateIso);
    }

    public String getDate() {
        return date;
    }

    public String getDateIso() {
        return dateIso;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to size - 1.
     */
    public String getDateIso(final int index) {
        return listDatesIso.get(index);
    }

    public String getHeure() {
        return heure;
    }

    public List<Carte> getListCartes() {
        // Returns the live list, not a copy, so changes made by callers show up in this bean.
        return listCartes;
    }

    public List<String> getListDatesIso() {
        return listDatesIso;
    }

    public String getTexte() {
        return texte;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVille() {
        return ville;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setDateIso(final String dateIso) {
        this.dateIso = dateIso;
    }

    /**
     * Replaces the whole list instead of adding to it. Passing null makes any later addDateIso or
     * getDateIso(int) throw NullPointerException.
     */
    public void setDateIso(final List<String> dateIso) {
        listDatesIso = dateIso;
    }

    public void setHeure(final String heure) {
        this.heure = heure;
    }

    public void setTexte(final String texte) {
        this.texte = texte;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVille(final String ville) {
        this.ville = ville;
    }

    /**
     * Prints one "name = value" line per scalar field. The two lists are left out.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("ville = " + ville + "\n");
        builder.append("date = " + date + "\n");
        builder.append("heure = " + heure + "\n");
        builder.append("timestamp = " + timestamp + "\n");
        builder.append("dateIso = " + dateIso + "\n");
        return builder.append("texte = " + texte + "\n").toString();
    }

}
