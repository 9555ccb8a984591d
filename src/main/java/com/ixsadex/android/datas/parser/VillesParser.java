/*
 * Builds the list of cities from a "villes" element. readDatas walks the element's direct
 * children, turns each "ville" into a Ville through readVille and skips any other child. Each
 * city's identifiers and figures come from attributes of its element, and its display text comes
 * from the element's text content.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Ville;
import com.ixsadex.android.datas.bean.Villes;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parser XML pour la listes des grandes villes */
public class VillesParser extends XMLParser<Villes> {

	private Ville readVille(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		parser.require(XmlPullParser.START_TAG, ns, "ville");
		// The attributes must be read while the parser is still on the start tag, because
		// XmlPullParser exposes attributes only there. A missing attribute yields null and is
		// passed to Ville as null.
		final String id = parser.getAttributeValue(null, "id");
		final String cp = parser.getAttributeValue(null, "cp");
		final String dep = parser.getAttributeValue(null, "dep");
		final String pop = parser.getAttributeValue(null, "pop");
		final String idSite = parser.getAttributeValue(null, "idSite");
		final String nomSite = parser.getAttributeValue(null, "nomSite");
		final String contenu = readText(parser);
		return new Ville(id, cp, dep, pop, idSite, nomSite, contenu);
	}

	@Override
	public Villes readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		final List<Ville> villes = new ArrayList<Ville>();
		final Villes listeVilles = new Villes(villes);

		// Cities are added in document order. An element with no "ville" child gives a result
		// built on an empty list.
		parser.require(XmlPullParser.START_TAG, ns, "villes");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("ville")) {
				villes.add(readVille(parser));
			} else {
				skip(parser);
			}
		}

		return listeVilles;
	}

}
