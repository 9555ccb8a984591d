package com.ixsadex.android.datas.parser.meteovilles;

import com.ixsadex.android.datas.bean.Tordetec;
import com.ixsadex.android.datas.parser.TordetecCommonParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Base of the city forecast parsers: other top-level elements hold the city details. */
public abstract class TordetecVillesParser extends TordetecCommonParser {

	/** Reads the city details as TordetecAutoParser does, into a TordetecVilles. */
	@Override
	public Tordetec readSpecificDatas(XmlPullParser parser, Tordetec tordetec)
		throws IOException, XmlPullParserException {
		return new TordetecAutoParser().readSpecificDatas(parser, tordetec);
	}

}
