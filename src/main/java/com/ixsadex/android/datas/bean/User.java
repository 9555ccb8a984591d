/*
 * Holds the result of a login check: a validity flag and a timestamp, both kept as raw text.
 * Helpers turn them into a boolean and epoch milliseconds.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bean Access
 */
public class User implements Serializable {
    public static final String CHAMP_ROOT = "login";
    public static final String CHAMP_VALID = "valide";
    public static final String CHAMP_DATE = "date";
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    public String date;
    public String validity;

    public String getDate() {
        return date;
    }

    public long getDateAsLong() {
        // A new formatter is made on each call and uses the default time zone. If the date cannot
        // be parsed, the method returns the current time minus 10 ms instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        long partial = 0;
        try {
            partial = simpleDateFormat.parse(getDate()).getTime();
        } catch (ParseException e) {
            partial = new Date().getTime() - 10;
        }
        return partial;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isValid() {
        // True only when validity is "true" in any letter case. "TRUE" gives true, while "1",
        // "yes" or null give false.
        return Boolean.parseBoolean(validity);
    }

    /* setters */
    public void setDate(String date) {
        this.date = date;
    }
    public void setValidity(String validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("valide = " + validity + "\n");
        sb.append("date = " + date + "\n");
        return sb.toString();
    }
}
