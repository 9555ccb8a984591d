/*
 * Reads one prevision element into a PrevisionHoraire, replacing the readPrevision step of
 * TordetecVillesParser. Its tags match those of readPrevisionAutoHoraire in TordetecAutoParser,
 * except that dateIso is read in place of heure. Only the three wind numbers go through
 * readIntValue, and any child not listed goes to skip.
 */
package com.ixsadex.android.datas.parser.meteovilles;

import com.ixsadex.android.datas.bean.Prevision;
import com.ixsadex.android.datas.bean.PrevisionHoraire;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TordetecHorairesParser extends TordetecVillesParser {
	@Override
	public Prevision readPrevision(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Unlike the hourly reader in TordetecAutoParser, the expected tag is fixed to prevision.
		// The parser must already be on that start tag, or require throws.
		parser.require(XmlPullParser.START_TAG, ns, "prevision");
		PrevisionHoraire previsionHoraire = new PrevisionHoraire();
		
		// Stops at prevision's end tag, provided every readValue, readIntValue and skip call
		// leaves the parser on the end tag of the child it read.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;
			
			String name = parser.getName();
			if (name.equals("dateIso")) {
				previsionHoraire.setDateIso(readValue(parser, "dateIso"));
			}else if (name.equals("source")) {
				previsionHoraire.setSource(readValue(parser, "source"));
			}else if (name.equals("picto")) {
				previsionHoraire.setPicto(readValue(parser, "picto"));
			}else if (name.equals("temp")) {
				previsionHoraire.setTemp(readValue(parser, "temp"));
			}else if (name.equals("prec")) {
				previsionHoraire.setPrec(readValue(parser, "prec"));
			}else if (name.equals("humidite")) {
				previsionHoraire.setHumidite(readValue(parser, "humidite"));
			}else if (name.equals("iso0")) {
				previsionHoraire.setIso0(readValue(parser, "iso0"));
			}else if (name.equals("nuages")) {
				previsionHoraire.setNuages(readValue(parser, "nuages"));
			}else if (name.equals("neige")) {
				previsionHoraire.setNeige(readValue(parser, "neige"));
			}else if (name.equals("pression")) {
				previsionHoraire.setPression(readValue(parser, "pression"));
			}else if (name.equals("ventPicto")) {
				previsionHoraire.setVentPicto(readValue(parser, "ventPicto"));
			}else if (name.equals("ventDirection")) {
				previsionHoraire.setVentDirection(readIntValue(parser, "ventDirection"));
			}else if (name.equals("ventDirectionLib")) {
				previsionHoraire.setVentDirectionLib(readValue(parser, "ventDirectionLib"));
			}else if (name.equals("ventForce")) {
				previsionHoraire.setVentForce(readIntValue(parser, "ventForce"));
			}else if (name.equals("ventRafales")) {
				previsionHoraire.setRafales(readIntValue(parser, "ventRafales"));
			}else{
				skip(parser);
			}
		}  
		// The result is returned through the Prevision supertype that the overridden method
		// declares.
		return previsionHoraire;
	}
}
