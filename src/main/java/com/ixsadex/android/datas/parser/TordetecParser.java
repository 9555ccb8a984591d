/*
 * Concrete forecast parser built on the shared header handling. Daily "prevision" elements become
 * PrevisionJour beans, and "ensuite" elements go into the follow-on list. TempInst and Pollution
 * set the current temperature and pollution. Those two values are also kept in the public fields
 * curTemp and curPoll so that a later forecast dated today can copy them. Document order therefore
 * matters: TempInst and Pollution must precede today's prevision. The fields are never reset, so a
 * reused instance carries them over to the next document.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Prevision;
import com.ixsadex.android.datas.bean.PrevisionEnsuite;
import com.ixsadex.android.datas.bean.PrevisionJour;
import com.ixsadex.android.datas.bean.Tordetec;
import com.ixsadex.android.util.DateUtils;
import com.ixsadex.android.util.TmpUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parser XML des prévisions */
public class TordetecParser extends TordetecCommonParser {
	
	/**
	 * Text of the last TempInst read; null until one is read.
	 */
	public String curTemp;
	/**
	 * Last Pollution value read; 0 before any is read or when the text is not an integer.
	 */
	public int curPoll;
	
	/**
	 * Precondition: the parser is on an "ensuite" start tag. Only the date, comment and picto are
	 * kept; other children are skipped. The comment uses the same tag-name constant as a daily
	 * forecast.
	 */
	private PrevisionEnsuite readPrevisionEnsuite(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		parser.require(XmlPullParser.START_TAG, ns, "ensuite");
		PrevisionEnsuite previsionEnsuite = new PrevisionEnsuite();
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("dateIso")) {
				previsionEnsuite.setDateIso(readValue(parser, "dateIso"));
			} else if (name.equals(PrevisionJour.CHAMP_COMMENTAIRE)) {
				previsionEnsuite.setCommentaire(readValue(parser, PrevisionJour.CHAMP_COMMENTAIRE));
			} else if (name.equals("picto")) {
				previsionEnsuite.setPicto(readIntValue(parser, "picto"));
			} else {
				skip(parser);
			}
		}

		return previsionEnsuite;
	}

	@Override
	public Prevision readPrevision(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		parser.require(XmlPullParser.START_TAG, ns, "prevision");
		PrevisionJour prevision = new PrevisionJour();
		String name;
		String ecartSaisonnier;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("dateIso")) {
				final String dateIso = readValue(parser, "dateIso");
				prevision.setDateIso(dateIso);
				// Only a forecast whose day is today receives curTemp and curPoll. These hold
				// whatever readSpecificDatas had stored when this dateIso is reached, so they are
				// null and 0 if TempInst and Pollution come later in the document.
				if (TmpUtils.isToday(DateUtils.getDay(dateIso))) {
					prevision.setTempInstant(curTemp);
					prevision.setPollution(curPoll);
				}
			} else if (name.equals(PrevisionJour.CHAMP_FIABILITE)) {
				prevision.setFiabilite(readIntValue(parser, PrevisionJour.CHAMP_FIABILITE));
			} else if (name.equals(PrevisionJour.CHAMP_PICTO_MATIN)) {
				prevision.setPictoMatin(readIntValue(parser, PrevisionJour.CHAMP_PICTO_MATIN));
			} else if (name.equals(PrevisionJour.CHAMP_PICTO_APRES_MIDI)) {
				prevision.setPictoApresMidi(readIntValue(parser, PrevisionJour.CHAMP_PICTO_APRES_MIDI));
			} else if (name.equals(PrevisionJour.CHAMP_PICTO_SOIREE)) {
				prevision.setPictoSoiree(readIntValue(parser, PrevisionJour.CHAMP_PICTO_SOIREE));
			} else if (name.equals(PrevisionJour.CHAMP_PICTO_NUIT)) {
				prevision.setPictoNuit(readIntValue(parser, PrevisionJour.CHAMP_PICTO_NUIT));
			} else if (name.equals(PrevisionJour.CHAMP_TEMP_MAX_MATIN)) {
				prevision.setTempMaxMatin(readIntValue(parser, PrevisionJour.CHAMP_TEMP_MAX_MATIN));
			} else if (name.equals(PrevisionJour.CHAMP_TEMP_MIN_APRES_MIDI)) {
				prevision.setTempMinApresMidi(readIntValue(parser, PrevisionJour.CHAMP_TEMP_MIN_APRES_MIDI));
			} else if (name.equals(PrevisionJour.CHAMP_TEMP_MAX_APRES_MIDI)) {
				prevision.setTempMaxApresMidi(readIntValue(parser, PrevisionJour.CHAMP_TEMP_MAX_APRES_MIDI));
			} else if (name.equals(PrevisionJour.CHAMP_TEMP_MAX_SOIR)) {
				prevision.setTempMaxSoir(readIntValue(parser, PrevisionJour.CHAMP_TEMP_MAX_SOIR));
			} else if (name.equals(PrevisionJour.CHAMP_TEMP_MAX_NUIT)) {
				prevision.setTempMaxNuit(readIntValue(parser, PrevisionJour.CHAMP_TEMP_MAX_NUIT));
			} else if (name.equals(PrevisionJour.CHAMP_ECART_SAISONNIER)) {
				ecartSaisonnier = readValue(parser, PrevisionJour.CHAMP_ECART_SAISONNIER);
				// A plus sign is added so the sign always shows: "3" becomes "+3", "-2" stays as
				// it is, and "0" stays unsigned.
				if (!ecartSaisonnier.startsWith("-") && !"0".equals(ecartSaisonnier)) {
					ecartSaisonnier = "+" + ecartSaisonnier;
				}
				prevision.setEcartSaisonnier(ecartSaisonnier);
			} else if (name.equals(PrevisionJour.CHAMP_RISQUE_PLUIE)) {
				prevision.setRisquePluie(readIntValue(parser, PrevisionJour.CHAMP_RISQUE_PLUIE));
			} else if (name.equals("ventForce")) {
				prevision.setVentForce(readIntValue(parser, "ventForce"));
			} else if (name.equals("ventDirection")) {
				prevision.setVentDirection(readIntValue(parser, "ventDirection"));
			} else if (name.equals(PrevisionJour.CHAMP_COMMENTAIRE)) {
				prevision.setCommentaire(readValue(parser, PrevisionJour.CHAMP_COMMENTAIRE));
			} else if (name.equals(PrevisionJour.CHAMP_ISO)) {
				prevision.setIso(readIntValue(parser, PrevisionJour.CHAMP_ISO));
			} else if (name.equals("rafales")) {
				prevision.setRafales(readIntValue(parser, "rafales"));
			} else if (name.equals(PrevisionJour.CHAMP_CUMUL_PLUIES)) {
				prevision.setCumulPluies(readValue(parser, PrevisionJour.CHAMP_CUMUL_PLUIES));
			} else if (name.equals("fete")) {
				prevision.setFete(readValue(parser, "fete"));
			} else if (name.equals("leverSoleil")) {
				prevision.setLeverSoleil(readValue(parser, "leverSoleil"));
			} else if (name.equals("coucherSoleil")) {
				prevision.setCoucherSoleil(readValue(parser, "coucherSoleil"));
			} else {
				skip(parser);
			}
		}

		return prevision;
	}

	@Override
	public Tordetec readSpecificDatas(XmlPullParser parser, Tordetec tordetec)
		throws IOException, XmlPullParserException {
		// Each "ensuite" is appended in document order. TempInst and Pollution are set on the
		// Tordetec and also remembered for today's forecast. Anything else is skipped so the loop
		// in readDatas stays aligned.
		String name = parser.getName();
		if (name.equals("ensuite")) {
			tordetec.getTordetecEnsuite().add(readPrevisionEnsuite(parser));
		} else if (name.equals("TempInst")) {
			curTemp = readValue(parser, "TempInst");
			tordetec.setTempInstant(curTemp);
		} else if (name.equals("Pollution")) {
			final String curPollStr = readValue(parser, "Pollution");
			try {
				// A non-integer pollution text falls back to 0: "n/a" gives 0. That 0 is also what
				// today's forecast will copy.
				curPoll = Integer.parseInt(curPollStr);
			} catch (NumberFormatException e) {
				curPoll = 0;
			}
			tordetec.setPollution(curPoll);
		} else {
			skip(parser);
		}
		return tordetec;
	}

}
