/*
 * Parses a "tordetec" forecast element into a Tordetec bean and leaves the shape of each forecast,
 * and any extra elements, to subclasses. readDatas handles the shared header fields itself and
 * calls readPrevision for each "prevision" child, then files the result by its date. Every other
 * child element goes to readSpecificDatas, and its return value replaces the Tordetec being built.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Prevision;
import com.ixsadex.android.datas.bean.Tordetec;
import com.ixsadex.android.datas.parser.commons.XMLParser;
import com.ixsadex.android.util.DateUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Classe-mère des parsers <b>Prévisions</b> */
public abstract class TordetecCommonParser extends XMLParser<Tordetec> {
	
	/**
	 * Called on a "prevision" start tag; the implementation must consume the element up to its end
	 * tag so the loop in readDatas stays aligned.
	 */
	public abstract Prevision readPrevision(XmlPullParser parser)
		throws IOException, XmlPullParserException;
	
	/**
	 * Called on the start tag of any child that readDatas does not handle. The implementation must
	 * consume that element, for instance by skipping it, and return the Tordetec to keep building.
	 */
	public abstract Tordetec readSpecificDatas(XmlPullParser parser, Tordetec tordetec)
		throws IOException, XmlPullParserException;

	@Override
	public Tordetec readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {
		
		Tordetec tordetec = new Tordetec();
		parser.require(XmlPullParser.START_TAG, ns, "tordetec");
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("ville")) {
				tordetec.setVille(readValue(parser, "ville"));
			} else if (name.equals("date")) {
				tordetec.setDate(readValue(parser, "date"));
			} else if (name.equals("heure")) {
				tordetec.setHeure(readValue(parser, "heure"));
			} else if (name.equals("timestamp")) {
				// readValue has consumed the element before parseLong runs, so a non-numeric
				// timestamp leaves the parser correctly placed and the timestamp unchanged.
				try {
					tordetec.setTimestamp(Long.parseLong(readValue(parser, "timestamp")));
				} catch (NumberFormatException e) {
					// timestamp invalide : ignoré
				}
			} else if (name.equals("dateIso")) {
				tordetec.setDateIso(readValue(parser, "dateIso"));
			} else if (name.equals("prevision")) {
				final Prevision prevision = readPrevision(parser);
				// Forecasts dated now or later are appended in document order. A past forecast is
				// kept only if it is dated yesterday, as the previous-day forecast, and the last
				// such one wins. Older forecasts are dropped.
				if (!DateUtils.isBeforeNow(prevision.getDateIso())) {
					tordetec.getTordetec().add(prevision);
				} else if (DateUtils.isYesterday(prevision.getDateIso())) {
					tordetec.setPrevisionVeille(prevision);
				}
			} else {
				// Reassigned because a subclass may return a different Tordetec instance.
				tordetec = readSpecificDatas(parser, tordetec);
			}
		}

		return tordetec;
	}

}
