/*
 * Turns a tordetec XML stream into a Tordetec by descending three levels. readDatas walks the
 * root's children and hands each previsionJour to readPrevisionAutoJour, which hands each hourly
 * child to readPrevisionAutoHoraire. Each reader starts on its element's start tag and loops until
 * the first end tag at its own level. So a nested reader must leave the parser on its element's
 * end tag for the outer loop to resume in step. Any root child not matched by name is read as city
 * details through readSpecificDatas, which is why readDatas reassigns its local tordetec.
 */
package com.ixsadex.android.datas.parser.meteovilles;

import com.ixsadex.android.datas.bean.PrevisionAutoHoraire;
import com.ixsadex.android.datas.bean.PrevisionAutoJour;
import com.ixsadex.android.datas.bean.Tordetec;
import com.ixsadex.android.datas.bean.TordetecVilles;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a tordetec document into Tordetec: header fields, daily forecasts with nested hourly
 * entries, and city details.
 */
public class TordetecAutoParser extends XMLParser<Tordetec> {
	/**
	 * The tag is a parameter because previsionHoraire, previsionHoraire1h and previsionHoraire3h
	 * all share this layout. require checks that the parser is on exactly the tag passed in. For
	 * example, a call with previsionHoraire3h throws if the current tag is previsionHoraire.
	 */
	public PrevisionAutoHoraire readPrevisionAutoHoraire(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, tag);
		PrevisionAutoHoraire prevision = new PrevisionAutoHoraire();

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;

			String name = parser.getName();
			if (name.equals("heure")) {
				prevision.setHeure(readValue(parser, "heure"));
			}else if (name.equals("source")) {
				prevision.setSource(readValue(parser, "source"));
			}else if (name.equals("picto")) {
				prevision.setPicto(readValue(parser, "picto"));
			}else if (name.equals("temp")) {
				prevision.setTemp(readValue(parser, "temp"));
			}else if (name.equals("prec")) {
				prevision.setPrec(readValue(parser, "prec"));
			}else if (name.equals("humidite")) {
				prevision.setHumidite(readValue(parser, "humidite"));
			}else if (name.equals("iso0")) {
				prevision.setIso0(readValue(parser, "iso0"));
			}else if (name.equals("nuages")) {
				prevision.setNuages(readValue(parser, "nuages"));
			}else if (name.equals("neige")) {
				prevision.setNeige(readValue(parser, "neige"));
			}else if (name.equals("pression")) {
				prevision.setPression(readValue(parser, "pression"));
			}else if (name.equals("ventPicto")) {
				prevision.setVentPicto(readValue(parser, "ventPicto"));
			}else if (name.equals("ventDirection")) {
				// Only ventDirection, ventForce and ventRafales go through readIntValue. Every
				// other hourly field is stored as the string from readValue.
				prevision.setVentDirection(readIntValue(parser, "ventDirection"));
			}else if (name.equals("ventDirectionLib")) {
				prevision.setVentDirectionLib(readValue(parser, "ventDirectionLib"));
			}else if (name.equals("ventForce")) {
				prevision.setVentForce(readIntValue(parser, "ventForce"));
			}else if (name.equals("ventRafales")) {
				prevision.setRafales(readIntValue(parser, "ventRafales"));
			}else {
				skip(parser);
			}
		}

		return prevision;
	}
	
	/**
	 * Builds one day from a previsionJour element. Scalar children set fields, and each hourly
	 * child is parsed and appended to the day's list in document order.
	 */
	public PrevisionAutoJour readPrevisionAutoJour(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "previsionJour");
		PrevisionAutoJour previsionJour = new PrevisionAutoJour();
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;

			String name = parser.getName();
			if (name.equals("date")) {
				previsionJour.setDateIso(readValue(parser, "date"));
			}else if (name.equals("pictoAM")) {
				previsionJour.setPictoAM(readValue(parser, "pictoAM"));
			}else if (name.equals("pictoPM")) {
				previsionJour.setPictoPM(readValue(parser, "pictoPM"));
			}else if (name.equals("tempMini")) {
				previsionJour.setTempMin(readValue(parser, "tempMini"));
			}else if (name.equals("tempMaxi")) {
				previsionJour.setTempMax(readValue(parser, "tempMaxi"));
			}else if (name.equals("ventPicto")) {
				previsionJour.setVentPicto(readValue(parser, "ventPicto"));
			}else if (name.equals("ventDirection")) {
				previsionJour.setVentDirection(readIntValue(parser, "ventDirection"));
			}else if (name.equals("ventDirectionLib")) {
				previsionJour.setVentDirectionLib(readValue(parser, "ventDirectionLib"));
			}else if (name.equals("ventForce")) {
				previsionJour.setVentForce(readIntValue(parser, "ventForce"));
			}else if (name.equals("ventRafales")) {
				previsionJour.setRafales(readIntValue(parser, "ventRafales"));
			}else if (name.equals("prec")) {
				previsionJour.setPrec(readValue(parser, "prec"));
			}else if (name.equals("fete")) {
				previsionJour.setFete(readValue(parser, "fete"));
			}else if (name.equals("leverSoleil")) {
				previsionJour.setLeverSoleil(readValue(parser, "leverSoleil"));
			}else if (name.equals("coucherSoleil")) {
				previsionJour.setCoucherSoleil(readValue(parser, "coucherSoleil"));
			}else if (
				name.equals("previsionHoraire") || 
				name.equals("previsionHoraire1h") || 
				name.equals("previsionHoraire3h")
			) {
				// The current name is passed through, so require inside the hourly reader accepts
				// whichever of the three variants is being read.
				PrevisionAutoHoraire previsionAutoHoraire = readPrevisionAutoHoraire(parser, name);
				// Hourly entries are appended unconditionally, unlike days, which readDatas drops
				// when their dateIso is null or empty.
				previsionJour.getTordetecAutoHoraires().add(previsionAutoHoraire);
			}else {
				skip(parser);
			}
		}  
		
		return previsionJour;
	}
	
	/**
	 * Reads the children of the element the parser is on into a TordetecVilles built from
	 * tordetec. There is no require, so any tag is accepted, and the loop ends at that element's
	 * end tag.
	 */
	public Tordetec readSpecificDatas(XmlPullParser parser, Tordetec tordetec) throws IOException, XmlPullParserException {
		TordetecVilles tordetecVilles = new TordetecVilles(tordetec);
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if(parser.getEventType() != XmlPullParser.START_TAG) 
				continue;
			
			String name = parser.getName();
			// Each tag fills its setter with a string. For example, cp fills setCodePostal and dep
			// fills setDepartement, and none of the values is converted to a number.
			if (name.equals("cp")) {
				tordetecVilles.setCodePostal(readValue(parser, "cp"));
			}else if (name.equals("region")) {
				tordetecVilles.setRegion(readValue(parser, "region"));
			}else if (name.equals("dep")) {
				tordetecVilles.setDepartement(readValue(parser, "dep"));
			}else if (name.equals("altMin")) {
				tordetecVilles.setAltitudeMin(readValue(parser, "altMin"));
			}else if (name.equals("altMax")) {
				tordetecVilles.setAltitudeMax(readValue(parser, "altMax"));
            }else  if (name.equals("lat")) {
                tordetecVilles.setLatitude(readValue(parser, "lat"));
            }else if (name.equals("lon")) {
            	tordetecVilles.setLongitude(readValue(parser, "lon"));
            }else if (name.equals("pop")) {
            	tordetecVilles.setPopulation(readValue(parser, "pop"));
            }else {
            	skip(parser);
            }
		}
		return tordetecVilles;
	}
	
	@Override
	public Tordetec readDatas(XmlPullParser parser) throws IOException, XmlPullParserException {
		Tordetec tordetec = new Tordetec();

		// The root must be tordetec; require throws otherwise.
		parser.require(XmlPullParser.START_TAG, ns, "tordetec");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;
			
			String name = parser.getName();
			if (name.equals("ville")) {
				tordetec.setVille(readValue(parser, "ville"));
			}else if (name.equals("date")) {
				tordetec.setDate(readValue(parser, "date"));
			}else if (name.equals("heure")) {
				tordetec.setHeure(readValue(parser, "heure"));
			}else if (name.equals("timestamp")) {
				// Long.parseLong throws NumberFormatException for a non-numeric or null value, and
				// the empty catch leaves the timestamp as it was. For example, "12ab" is dropped
				// while "42" is stored as 42. readValue has already consumed the element by then,
				// so a bad value does not disturb the loop.
				try{
					tordetec.setTimestamp(Long.parseLong(readValue(parser, "timestamp")));
				}catch(NumberFormatException e) {}
			}else if (name.equals("dateIso")) {
				tordetec.setDateIso(readValue(parser, "dateIso"));
			}else if (name.equals("previsionJour")) {
				// The whole day is read even when it ends up discarded, so the parser still moves
				// past its end tag.
				PrevisionAutoJour previsionJour = readPrevisionAutoJour(parser);
				if(previsionJour.getDateIso() != null && !"".equals(previsionJour.getDateIso()))
					tordetec.getTordetec().add(previsionJour);
			}else {
				// any other tag holds the city details
				tordetec = readSpecificDatas(parser, tordetec);
			}
		}  
		
		// This is a TordetecVilles once a city-details element was read, otherwise a plain
		// Tordetec; a second such element builds a new one from the first result.
		return tordetec;
	}
}
