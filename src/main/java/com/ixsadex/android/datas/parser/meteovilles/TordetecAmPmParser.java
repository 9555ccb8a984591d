/*
 * Reads one prevision element into a PrevisionAmPm, replacing the readPrevision step inherited
 * from TordetecVillesParser. Each forecast carries two AM and two PM pictograms, the temperatures,
 * the wind and the precipitation. Each child start tag is matched by name, and its content goes to
 * the inherited readValue, or to readIntValue for the three wind numbers. Any child not listed
 * goes to skip.
 */
package com.ixsadex.android.datas.parser.meteovilles;

import com.ixsadex.android.datas.bean.Prevision;
import com.ixsadex.android.datas.bean.PrevisionAmPm;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TordetecAmPmParser extends TordetecVillesParser {
	@Override
	public Prevision readPrevision(XmlPullParser parser) throws IOException, XmlPullParserException {
		// The parser must already be on the prevision start tag, or require throws
		// XmlPullParserException.
		parser.require(XmlPullParser.START_TAG, ns, "prevision");
		PrevisionAmPm prevision = new PrevisionAmPm();

		// Stops at the first end tag at this level. That is prevision's own end tag, as long as
		// each handler leaves the parser on the end tag of the child it read. Text and other
		// events fall through to the continue.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;

			String name = parser.getName();
			if (name.equals("date")) {
				prevision.setDateIso(readValue(parser, "date"));
			}else if (name.equals("pictoAM1")) {
				prevision.setPictoAM1(readValue(parser, "pictoAM1"));
			}else if (name.equals("pictoAM2")) {
				prevision.setPictoAM2(readValue(parser, "pictoAM2"));
			}else if (name.equals("pictoPM1")) {
				prevision.setPictoPM1(readValue(parser, "pictoPM1"));
			}else if (name.equals("pictoPM2")) {
				prevision.setPictoPM2(readValue(parser, "pictoPM2"));
			}else if (name.equals("tempMini")) {
				prevision.setTempMin(readValue(parser, "tempMini"));
			}else if (name.equals("tempMaxi")) {
				prevision.setTempMax(readValue(parser, "tempMaxi"));
			}else if (name.equals("ventPicto")) {
				prevision.setVentPicto(readValue(parser, "ventPicto"));
			}else if (name.equals("ventDirection")) {
				prevision.setVentDirection(readIntValue(parser, "ventDirection"));
			}else if (name.equals("ventDirectionLib")) {
				prevision.setVentDirectionLib(readValue(parser, "ventDirectionLib"));
			}else if (name.equals("ventForce")) {
				prevision.setVentForce(readIntValue(parser, "ventForce"));
			}else if (name.equals("ventRafales")) {
				prevision.setRafales(readIntValue(parser, "ventRafales"));
			}else if (name.equals("prec")) {
				prevision.setPrec(readValue(parser, "prec"));
			}else {
				skip(parser);
			}
		}  
		return prevision;
	}
}
