/*
 * Turns a bulletin XML stream into a Bulletin. readDatas walks the root's children and stores each
 * known leaf value. It hands each carte inside the maps container to readCarte, which fills one
 * Carte. Unknown elements at either level are skipped whole, so extra tags do not break parsing,
 * and a missing element leaves its field unset.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Bulletin;
import com.ixsadex.android.datas.bean.Carte;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser XML du bulletin:
 * {@code <bulletin><ville/><date/><heure/><timestamp/><dateIso/><texte/><previsioncartes>
 * <carte><dateIso/><franceMap/><europeMap/><tempMap/></carte>...</previsioncartes></bulletin>}
 * (the Bulletin.CHAMP_* names, and "carte" for one map set).
 */
public class BulletinParser extends XMLParser<Bulletin> {

	private static final String CHAMP_CARTE = "carte";

	private Carte readCarte(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		// require throws XmlPullParserException unless the parser is on a carte start tag, so this
		// may only be called after that tag has been seen.
		parser.require(XmlPullParser.START_TAG, ns, CHAMP_CARTE);
		final Carte carte = new Carte();
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			// The date child has the same name as the bulletin's own dateIso, but inside a carte
			// it fills the map set's date and not the bulletin's.
			if (name.equals(Bulletin.CHAMP_DATE_ISO)) {
				carte.dateIso = readValue(parser, name);
			} else if (name.equals(Bulletin.CHAMP_MAP_FR)) {
				carte.mapFr = readValue(parser, name);
			} else if (name.equals(Bulletin.CHAMP_MAP_EUR)) {
				carte.mapEur = readValue(parser, name);
			} else if (name.equals(Bulletin.CHAMP_MAP_TEMP)) {
				carte.mapTemp = readValue(parser, name);
			} else {
				skip(parser);
			}
		}
		return carte;
	}

	@Override
	public Bulletin readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		final Bulletin bulletin = new Bulletin();
		parser.require(XmlPullParser.START_TAG, ns, Bulletin.CHAMP_ROOT);
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals(Bulletin.CHAMP_VILLE)) {
				bulletin.setVille(readValue(parser, name));
			} else if (name.equals(Bulletin.CHAMP_DATE)) {
				bulletin.setDate(readValue(parser, name));
			} else if (name.equals(Bulletin.CHAMP_HEURE)) {
				bulletin.setHeure(readValue(parser, name));
			} else if (name.equals(Bulletin.CHAMP_TIMESTAMP)) {
				// A timestamp that is not a whole number is dropped.
				try {
					// Long.parseLong also rejects an empty value, a sign alone or surrounding
					// spaces, and in each case the timestamp is left unset.
					bulletin.setTimestamp(Long.parseLong(readValue(parser, name)));
				} catch (NumberFormatException e) {
					// timestamp invalide : ignoré
				}
			} else if (name.equals(Bulletin.CHAMP_DATE_ISO)) {
				bulletin.setDateIso(readValue(parser, name));
			} else if (name.equals(Bulletin.CHAMP_TEXTE)) {
				bulletin.setTexte(readValue(parser, name));
			} else if (name.equals(Bulletin.CHAMP_CARTES)) {
				// This inner loop reads the maps container's children and appends each Carte in
				// document order. Its end tag ends the loop, and the outer loop then goes on with
				// the root's next child.
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					if (parser.getName().equals(CHAMP_CARTE)) {
						bulletin.addCarte(readCarte(parser));
					} else {
						skip(parser);
					}
				}
			} else {
				skip(parser);
			}
		}
		return bulletin;
	}

}
