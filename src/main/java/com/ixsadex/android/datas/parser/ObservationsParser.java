/*
 * Turns the readers' observations feed into a list. readDatas walks the root's children and passes
 * each observation element to readObservation, which fills one Observation from that element's
 * children. Elements with other names are skipped at both levels, and the list keeps document
 * order.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Observation;
import com.ixsadex.android.datas.bean.Observations;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser XML des observations des lecteurs:
 * {@code <Observations><observation><date/><temperature/><picto/><dirvent/><forcevent/><pression/>
 * <observation/><observation2/><localisation/><departement/><pseudo/></observation>...</Observations>},
 * each child named as the Observation field it fills.
 */
public class ObservationsParser extends XMLParser<List<Observation>> {

	/**
	 * A record with no observation, observation2 or pseudo child keeps the bean's empty defaults
	 * for those fields. Other missing text children stay null, and a missing picto stays 0.
	 */
	private Observation readObservation(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		parser.require(XmlPullParser.START_TAG, ns, "observation");
		final Observation observation = new Observation();
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("date")) {
				observation.date = readValue(parser, name);
			} else if (name.equals("temperature")) {
				observation.temperature = readValue(parser, name);
			} else if (name.equals("picto")) {
				// picto is the only numeric child; readIntValue converts it, and every other child
				// is kept as text.
				observation.picto = readIntValue(parser, name);
			} else if (name.equals("dirvent")) {
				observation.dirvent = readValue(parser, name);
			} else if (name.equals("forcevent")) {
				observation.forcevent = readValue(parser, name);
			} else if (name.equals("pression")) {
				observation.pression = readValue(parser, name);
			} else if (name.equals("observation")) {
				// Inside a record, a child named observation is a text field and not a nested
				// record, so its value is read here and readObservation is not called again.
				observation.observation = readValue(parser, name);
			} else if (name.equals("observation2")) {
				observation.observation2 = readValue(parser, name);
			} else if (name.equals("localisation")) {
				observation.localisation = readValue(parser, name);
			} else if (name.equals("departement")) {
				observation.departement = readValue(parser, name);
			} else if (name.equals("pseudo")) {
				observation.pseudo = readValue(parser, name);
			} else {
				skip(parser);
			}
		}
		return observation;
	}

	@Override
	public List<Observation> readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		// A root with no observation children yields an empty list, not null.
		final List<Observation> observations = new ArrayList<Observation>();
		// The root name comes from Observations.CHAMP_ROOT, while the child names in this parser
		// are written as literal strings.
		parser.require(XmlPullParser.START_TAG, ns, Observations.CHAMP_ROOT);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("observation")) {
				observations.add(readObservation(parser));
			} else {
				skip(parser);
			}
		}
		return observations;
	}

}
