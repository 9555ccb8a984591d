package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.GraphesStation;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser XML des graphes de la station locale: {@code <station>} holds one leaf per GraphesStation
 * field, named exactly as that field ({@code <localisationWebcam/>, <urlWebcam/>,
 * <urlTemperatureRT/>, <urlTemperatureDay/>, ..., <urlPluieHauteurRT/>, ..., <urlEnsoleillement/>}).
 * A field whose element is absent stays null; other elements are skipped.
 */
public class GraphesStationParser extends XMLParser<GraphesStation> {

	@Override
	public GraphesStation readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		final GraphesStation station = new GraphesStation();
		parser.require(XmlPullParser.START_TAG, ns, "station");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final Field field;
			try {
				field = GraphesStation.class.getField(parser.getName());
			} catch (NoSuchFieldException e) {
				skip(parser);
				continue;
			}
			try {
				field.set(station, readValue(parser, parser.getName()));
			} catch (IllegalAccessException e) {
				throw new XmlPullParserException(e.toString());
			}
		}
		return station;
	}

}
