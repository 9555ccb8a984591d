package com.ixsadex.android.datas.parser.commons;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Base of the XML parsers: reads a document with the pull parser, from its root element. */
public abstract class XMLParser<T> {

	/** Documents are read without namespaces. */
	protected static final String ns = null;

	/** Called with the parser on the root start tag. */
	public abstract T readDatas(XmlPullParser parser) throws IOException, XmlPullParserException;

	/** Nothing may come before the prolog or the root. The stream is closed in every case. */
	public T parse(InputStream inputStream) throws IOException, XmlPullParserException {
		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(inputStream, null);
			parser.nextTag();
			return readDatas(parser);
		} finally {
			inputStream.close();
		}
	}

	/** Reads the text of the current element, "" when it has none, and stops on its end tag. */
	protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	/** Reads the text of the leaf element tag the parser is on; never null. */
	protected String readValue(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, tag);
		final String value = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, tag);
		return value;
	}

	/** As readValue, a value that is not a whole number giving 0. */
	protected int readIntValue(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		try {
			return Integer.parseInt(readValue(parser, tag).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Skips the current element with all its content, stopping on its end tag. */
	protected void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, null);
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}
}
