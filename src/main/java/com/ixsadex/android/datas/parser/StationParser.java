/*
 * Reads a weather station's current readings without the pull-parser path: parse hands the stream
 * to HttpHelper.parseXML together with "paris" and takes the first record it returns. Each key of
 * that record is matched against a series of dotted suffixes and its value goes to the matching
 * Station setter. The input stream is closed when parse finishes, whether it returns or throws.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Station;
import com.ixsadex.android.datas.parser.commons.HttpHelper;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parser de la station locale. */
public class StationParser extends XMLParser<Station> {
	
	/**
	 * All values are stored as the raw strings from the record, with no conversion. A key whose
	 * suffix matches no branch is ignored, so the matching Station field stays unset.
	 */
	@Override
	public Station parse(InputStream inputStream)
		throws IOException, XmlPullParserException {

		try {
			final Station station = new Station();
			
			// No charset is passed, so the InputStreamReader decodes with the platform default
			// charset.
			final List<Map<String, String>> records = HttpHelper.parseXML(
				new InputStreamReader(inputStream), "paris");
			// get(0) throws IndexOutOfBoundsException if parseXML returns no record. Any records
			// after the first are ignored.
			final Map<String, String> record = records.get(0);
			String value;
			// Matching relies on the leading dot. For example, "x.hioutsidetemp" does not hit the
			// ".outsidetemp" branch, because the character before "outsidetemp" is "i", not a dot.
			// Only the first matching branch runs for each key.
			for (String key : record.keySet()) {
				value = record.get(key);
				if (key.endsWith(".stationtime")) {
					station.setStationTime(value);
				} else if (key.endsWith(".outsidetemp")) {
					station.setOutsideTemp(value);
				} else if (key.endsWith(".outsidehumidity")) {
					station.setOutsideHumidity(value);
				} else if (key.endsWith(".outsidedewpt")) {
					station.setOutsideDewPoint(value);
				} else if (key.endsWith(".winddirection")) {
					station.setWindDirection(value);
				} else if (key.endsWith(".windspeed")) {
					station.setWindSpeed(value);
				} else if (key.endsWith(".barometer")) {
					station.setBarometer(value);
				} else if (key.endsWith(".rainrate")) {
					station.setRainrate(value);
				} else if (key.endsWith(".dailyrain")) {
					station.setDailyRain(value);
				} else if (key.endsWith(".windchill")) {
					station.setWindChill(value);
				} else if (key.endsWith(".outsideheatindex")) {
					station.setOutsideHeatIndex(value);
				} else if (key.endsWith(".hioutsidetemptime")) {
					station.setHiOutsideTempTime(value);
				} else if (key.endsWith(".hioutsidetemp")) {
					station.setHiOutsideTemp(value);
				} else if (key.endsWith(".lowoutsidetemptime")) {
					station.setLowOutsideTempTime(value);
				} else if (key.endsWith(".lowoutsidetemp")) {
					station.setLowOutsideTemp(value);
				} else if (key.endsWith(".hihumidity")) {
					station.setHiHumidity(value);
				} else if (key.endsWith(".hihumtime")) {
					station.setHiHumidityTime(value);
				} else if (key.endsWith(".lowhumidity")) {
					station.setLowHumidity(value);
				} else if (key.endsWith(".lowhumtime")) {
					station.setLowHumidityTime(value);
				} else if (key.endsWith(".hiwindspeedtime")) {
					station.setHiWindSpeedTime(value);
				} else if (key.endsWith(".hiwindspeed")) {
					station.setHiWindSpeed(value);
				} else if (key.endsWith(".hirainrate")) {
					station.setHiRainRate(value);
				} else if (key.endsWith(".hirainratetime")) {
					station.setHiRainRateTime(value);
				} else if (key.endsWith(".hibarometer")) {
					station.setHiBarometer(value);
				} else if (key.endsWith(".hibarometer")) {
					station.setHiBarometer(value);
				} else if (key.endsWith(".hibarometertime")) {
					station.setHiBarometerTime(value);
				} else if (key.endsWith(".lowbarometer")) {
					station.setLowBarometer(value);
				} else if (key.endsWith(".lowbarometertime")) {
					station.setLowBarometerTime(value);
				}
			}
			return station;
		}  finally {
			inputStream.close();
		}
	}

	@Override
	public Station readDatas(XmlPullParser parser) {
		return null;
	}

}
