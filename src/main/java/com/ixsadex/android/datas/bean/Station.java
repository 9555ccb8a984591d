/*
 * Holds one weather station's latest readings and its daily highs and lows as raw text, with one
 * public String field per value and a plain getter and setter for each. The CHAMP_ constants are
 * dot-prefixed keys, and the text after each dot matches the label that toString prints for the
 * same field. The TYPE_GRAPHIQUE_ constants number the chart kinds from 0 to 12.
 * getTemperatureActuelle is the only method that turns a reading into a number. The class
 * implements Serializable and every instance field is a String, so its whole state serializes with
 * default Java serialization.
 */
package com.ixsadex.android.datas.bean;

import com.ixsadex.android.datas.bean.tempsReel.EtapeTempsReel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean access
 */
public class Station implements Serializable {
    /**
     * There is one key per instance field below, and nothing in this class reads the keys. The
     * text after each dot is the label that toString writes for that field, so rename both
     * together.
     */
    public static final String CHAMP_NAME = ".name";
    public static final String CHAMP_EMAIL = ".email";
    public static final String CHAMP_WEB = ".web";
    public static final String CHAMP_STATION_TIME = ".stationtime";
    public static final String CHAMP_OUTSIDE_TEMPERATURE = ".outsidetemp";
    public static final String CHAMP_OUTSIDE_HUMIDITY = ".outsidehumidity";
    /**
     * Dew point uses the short label outsidedewpt, both here and in toString.
     */
    public static final String CHAMP_OUTSIDE_DEW_POINT = ".outsidedewpt";
    public static final String CHAMP_WIND_DIRECTION = ".winddirection";
    public static final String CHAMP_WIND_SPEED = ".windspeed";
    public static final String CHAMP_BAROMETER = ".barometer";
    public static final String CHAMP_RAIN_RATE = ".rainrate";
    public static final String CHAMP_DAILY_RAIN = ".dailyrain";
    public static final String CHAMP_WINDCHILL = ".windchill";
    public static final String CHAMP_OUTSIDE_HEAT_INDEX = ".outsideheatindex";
    public static final String CHAMP_HI_OUTSIDE_TEMP_TIME = ".hioutsidetemptime";
    public static final String CHAMP_HI_OUTSIDE_TEMP = ".hioutsidetemp";
    public static final String CHAMP_LOW_OUTSIDE_TEMP_TIME = ".lowoutsidetemptime";
    public static final String CHAMP_LOW_OUTSIDE_TEMP = ".lowoutsidetemp";
    public static final String CHAMP_HI_HUMIDITY = ".hihumidity";
    /**
     * Humidity time keys are shortened to hihumtime and lowhumtime, and toString uses the same
     * spelling.
     */
    public static final String CHAMP_HI_HUMIDITY_TIME = ".hihumtime";
    public static final String CHAMP_LOW_HUMIDITY = ".lowhumidity";
    public static final String CHAMP_LOW_HUMIDITY_TIME = ".lowhumtime";
    public static final String CHAMP_HI_WINDSPEED_TIME = ".hiwindspeedtime";
    public static final String CHAMP_HI_WINDSPEED = ".hiwindspeed";
    public static final String CHAMP_HI_RAINRATE = ".hirainrate";
    public static final String CHAMP_HI_RAINRATE_TIME = ".hirainratetime";
    public static final String CHAMP_HI_BAROMETER = ".hibarometer";
    public static final String CHAMP_HI_BAROMETER_TIME = ".hibarometertime";
    public static final String CHAMP_LOW_BAROMETER = ".lowbarometer";
    public static final String CHAMP_LOW_BAROMETER_TIME = ".lowbarometertime";

    /*
     * 0 : temperature
     * 1 : barometer pressure
     * 2 : wind direction history
     * 3 : wind speed
     * 4 : hi wind speed
     * 5 : humidity
     * 6 : dew point
     * 7 : rain
     * 8 : rain rate
     * 9 : wind direction
     * 10 : day rain
     * 11 : month rain
     * 12 : year rain
     */
    public static int TYPE_GRAPHIQUE_TEMPERATURE = 0;
    /**
     * The codes follow the numbering in the comment above, running from temperature at 0 up to
     * year rain at 12. They are static but not final, so any code can reassign one, and every
     * reader then sees the new value.
     */
    public static int TYPE_GRAPHIQUE_BAROMETRE = 1;
    public static int TYPE_GRAPHIQUE_WIND_DIRECTION_HISTORY = 2;
    public static int TYPE_GRAPHIQUE_WIND_SPEED = 3;
    public static int TYPE_GRAPHIQUE_HI_WIND_SPEED = 4;
    public static int TYPE_GRAPHIQUE_HUMIDITY = 5;
    public static int TYPE_GRAPHIQUE_DEW_POINT = 6;
    public static int TYPE_GRAPHIQUE_RAIN = 7;
    public static int TYPE_GRAPHIQUE_RAIN_RATE = 8;
    public static int TYPE_GRAPHIQUE_WIND_DIRECTION = 9;
    public static int TYPE_GRAPHIQUE_DAY_RAIN = 10;
    public static int TYPE_GRAPHIQUE_MONTH_RAIN = 11;
    public static int TYPE_GRAPHIQUE_YEAR_RAIN = 12;

    /**
     * Each reading is stored as the text it arrived in, units included, and stays null until set.
     * The fields are public, so code can skip the setters, and both routes change the same value.
     */
    public String name;
    public String email;
    public String web;
    public String stationTime;
    public String outsideTemp;
    public String outsideHumidity;
    public String outsideDewPoint;
    public String windDirection;
    public String windSpeed;
    public String barometer;
    public String rainrate;
    public String dailyRain;
    public String windChill;
    public String outsideHeatIndex;
    /**
     * Each high or low value has a matching ...Time field for when it occurred. The two are set by
     * separate setters.
     */
    public String hiOutsideTempTime;
    public String hiOutsideTemp;
    public String lowOutsideTempTime;
    public String lowOutsideTemp;
    public String hiHumidity;
    public String hiHumidityTime;
    public String lowHumidity;
    public String lowHumidityTime;
    public String hiWindSpeedTime;
    public String hiWindSpeed;
    public String hiRainRate;
    public String hiRainRateTime;
    public String hiBarometer;
    public String hiBarometerTime;
    public String lowBarometer;
    public String lowBarometerTime;

    /**
     * Getters return the stored reference unchanged, including null. No conversion or unit
     * handling happens here.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getWeb() {
        return web;
    }

    public String getStationTime() {
        return stationTime;
    }

    public String getOutsideTemp() {
        return outsideTemp;
    }

    public String getOutsideHumidity() {
        return outsideHumidity;
    }

    public String getOutsideDewPoint() {
        return outsideDewPoint;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getBarometer() {
        return barometer;
    }

    public String getRainrate() {
        return rainrate;
    }

    public String getDailyRain() {
        return dailyRain;
    }

    public String getWindChill() {
        return windChill;
    }

    public String getOutsideHeatIndex() {
        return outsideHeatIndex;
    }

    public String getHiOutsideTempTime() {
        return hiOutsideTempTime;
    }

    public String getHiOutsideTemp() {
        return hiOutsideTemp;
    }

    public String getLowOutsideTempTime() {
        return lowOutsideTempTime;
    }

    public String getLowOutsideTemp() {
        return lowOutsideTemp;
    }

    public String getHiHumidity() {
        return hiHumidity;
    }

    public String getHiHumidityTime() {
        return hiHumidityTime;
    }

    public String getLowHumidity() {
        return lowHumidity;
    }

    public String getLowHumidityTime() {
        return lowHumidityTime;
    }

    public String getHiWindSpeedTime() {
        return hiWindSpeedTime;
    }

    public String getHiWindSpeed() {
        return hiWindSpeed;
    }

    public String getHiRainRate() {
        return hiRainRate;
    }

    public String getHiRainRateTime() {
        return hiRainRateTime;
    }

    public String getHiBarometer() {
        return hiBarometer;
    }

    public String getHiBarometerTime() {
        return hiBarometerTime;
    }

    public String getLowBarometer() {
        return lowBarometer;
    }

    public String getLowBarometerTime() {
        return lowBarometerTime;
    }

    /* setters */
    public void setName(String name) {
        // Setters store the argument as given without any check. A null or empty string is
        // accepted and later shows up in toString and in getTemperatureActuelle.
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setStationTime(String stationTime) {
        this.stationTime = stationTime;
    }

    /**
     * The value set here is what getTemperatureActuelle parses, so it needs a number followed by a
     * degree sign, as in 12.5°C.
     */
    public void setOutsideTemp(String outsideTemp) {
        this.outsideTemp = outsideTemp;
    }

    public void setOutsideHumidity(String outsideHumidity) {
        this.outsideHumidity = outsideHumidity;
    }

    public void setOutsideDewPoint(String outsideDewPoint) {
        this.outsideDewPoint = outsideDewPoint;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setBarometer(String barometer) {
        this.barometer = barometer;
    }

    public void setRainrate(String rainrate) {
        this.rainrate = rainrate;
    }

    public void setDailyRain(String dailyRain) {
        this.dailyRain = dailyRain;
    }

    public void setWindChill(String windChill) {
        this.windChill = windChill;
    }

    public void setOutsideHeatIndex(String outsideHeatIndex) {
        this.outsideHeatIndex = outsideHeatIndex;
    }

    public void setHiOutsideTempTime(String hiOutsideTempTime) {
        this.hiOutsideTempTime = hiOutsideTempTime;
    }

    public void setHiOutsideTemp(String hiOutsideTemp) {
        this.hiOutsideTemp = hiOutsideTemp;
    }

    public void setLowOutsideTempTime(String lowOutsideTempTime) {
        this.lowOutsideTempTime = lowOutsideTempTime;
    }

    public void setLowOutsideTemp(String lowOutsideTemp) {
        this.lowOutsideTemp = lowOutsideTemp;
    }

    public void setHiHumidity(String hiHumidity) {
        this.hiHumidity = hiHumidity;
    }

    public void setHiHumidityTime(String hiHumidityTime) {
        this.hiHumidityTime = hiHumidityTime;
    }

    public void setLowHumidity(String lowHumidity) {
        this.lowHumidity = lowHumidity;
    }

    public void setLowHumidityTime(String lowHumidityTime) {
        this.lowHumidityTime = lowHumidityTime;
    }

    public void setHiWindSpeedTime(String hiWindSpeedTime) {
        this.hiWindSpeedTime = hiWindSpeedTime;
    }

    public void setHiWindSpeed(String hiWindSpeed) {
        this.hiWindSpeed = hiWindSpeed;
    }

    public void setHiRainRate(String hiRainRate) {
        this.hiRainRate = hiRainRate;
    }

    public void setHiRainRateTime(String hiRainRateTime) {
        this.hiRainRateTime = hiRainRateTime;
    }

    public void setHiBarometer(String hiBarometer) {
        this.hiBarometer = hiBarometer;
    }

    public void setHiBarometerTime(String hiBarometerTime) {
        this.hiBarometerTime = hiBarometerTime;
    }

    public void setLowBarometer(String lowBarometer) {
        this.lowBarometer = lowBarometer;
    }

    public void setLowBarometerTime(String lowBarometerTime) {
        this.lowBarometerTime = lowBarometerTime;
    }

    /**
     * Returns the current outside temperature as a number by parsing the text before the first
     * degree sign. For "12.5°C" the sign is at index 4, so "12.5" is parsed to 12.5f.
     */
    public float getTemperatureActuelle() {
        String temperature = getOutsideTemp();
        // If the text has no degree sign, indexOf yields -1 and the substring below throws
        // StringIndexOutOfBoundsException. A null outsideTemp throws NullPointerException on this
        // line.
        int indexEntier = temperature.indexOf("°");

        // A degree sign at index 0 leaves an empty string, which Float.valueOf rejects with
        // NumberFormatException.
        String entier = temperature.substring(0, indexEntier);

        // Float.valueOf trims surrounding whitespace, so "12.5 °C" also parses. The Float result
        // is unboxed to float on return.
        return Float.valueOf(entier);
    }

    public List<EtapeTempsReel> getEtapesGraphiques() {
        // A new, empty list is built on each call and no field is read. The result always has zero
        // elements, and callers may add to it without affecting this station.
        List<EtapeTempsReel> etapes = new ArrayList<>();

        return etapes;
    }

    @Override
    public String toString() {
        // Writes one "label = value" line per field, in declaration order, using each CHAMP_ key's
        // text without its dot. Null fields print as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("name = " + name + "\n");
        sb.append("email = " + email + "\n");
        sb.append("web = " + web + "\n");
        sb.append("stationtime = " + stationTime + "\n");
        sb.append("outsidetemp = " + outsideTemp + "\n");
        sb.append("outsidehumidity = " + outsideHumidity + "\n");
        sb.append("outsidedewpt = " + outsideDewPoint + "\n");
        sb.append("winddirection = " + windDirection + "\n");
        sb.append("windspeed = " + windSpeed + "\n");
        sb.append("barometer = " + barometer + "\n");
        sb.append("rainrate = " + rainrate + "\n");
        sb.append("dailyrain = " + dailyRain + "\n");
        sb.append("windchill = " + windChill + "\n");
        sb.append("outsideheatindex = " + outsideHeatIndex + "\n");
        sb.append("hioutsidetemptime = " + hiOutsideTempTime + "\n");
        sb.append("hioutsidetemp = " + hiOutsideTemp + "\n");
        sb.append("lowoutsidetemptime = " + lowOutsideTempTime + "\n");
        sb.append("lowoutsidetemp = " + lowOutsideTemp + "\n");
        sb.append("hihumidity = " + hiHumidity + "\n");
        sb.append("hihumtime = " + hiHumidityTime + "\n");
        sb.append("lowhumidity = " + lowHumidity + "\n");
        sb.append("lowhumtime = " + lowHumidityTime + "\n");
        sb.append("hiwindspeedtime = " + hiWindSpeedTime + "\n");
        sb.append("hiwindspeed = " + hiWindSpeed + "\n");
        sb.append("hirainrate = " + hiRainRate + "\n");
        sb.append("hirainratetime = " + hiRainRateTime + "\n");
        sb.append("hibarometer = " + hiBarometer + "\n");
        sb.append("hibarometertime = " + hiBarometerTime + "\n");
        sb.append("lowbarometer = " + lowBarometer + "\n");
        sb.append("lowbarometertime = " + lowBarometerTime + "\n");
        return sb.toString();
    }
}
