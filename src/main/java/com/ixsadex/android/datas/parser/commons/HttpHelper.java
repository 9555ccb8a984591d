package com.ixsadex.android.datas.parser.commons;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a document into flat records, for StationParser. */
public class HttpHelper {

	/**
	 * Gives one map per element named recordTag. Each text inside it is keyed by its dotted path
	 * from that element, e.g. "paris.outsidetemp" for {@code <paris><outsidetemp>}.
	 */
	public static List<Map<String, String>> parseXML(Reader reader, String recordTag)
		throws IOException, XmlPullParserException {

		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(reader);
		final List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		final List<String> path = new ArrayList<String>();
		Map<String, String> record = null;
		int recordDepth = 0;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				path.add(parser.getName());
				if (record == null && parser.getName().equals(recordTag)) {
					record = new HashMap<String, String>();
					records.add(record);
					recordDepth = path.size() - 1;
				}
			} else if (event == XmlPullParser.END_TAG) {
				path.remove(path.size() - 1);
				if (path.size() == recordDepth) {
					record = null;
				}
			} else if (event == XmlPullParser.TEXT && record != null && !parser.isWhitespace()) {
				record.put(TextUtils.join(".", path.subList(recordDepth, path.size())), parser.getText());
			}
		}
		return records;
	}
}
