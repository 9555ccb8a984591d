/*
 * Builds a Photos result from a "Photos" XML element. readDatas walks the root's direct children
 * with the pull parser and hands each "photo" child to readPhoto. readPhoto copies the known
 * sub-elements into a Photo bean as raw text. Unknown elements at either level are passed to the
 * inherited skip, so only recognised tags shape the result.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.Photo;
import com.ixsadex.android.datas.bean.Photos;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parser XML des photos des lecteurs */
public class PhotosParser extends XMLParser<Photos> {

	/**
	 * Precondition: the parser sits on a "photo" start tag, as require enforces. If a field tag
	 * repeats, the last occurrence wins because each setter simply overwrites the previous text.
	 * No value is converted, so the sizes and the date stay strings.
	 */
	private Photo readPhoto(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		parser.require(XmlPullParser.START_TAG, ns, "photo");
		Photo photo = new Photo();
		String name;
		// The loop ends at the first end tag met at this level, which is the photo element's own
		// once each child has been consumed by readText or skip.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("urlphoto")) {
				photo.setUrlPhoto(readText(parser));
			} else if (name.equals("urlthumb")) {
				photo.setUrlThumb(readText(parser));
			} else if (name.equals("Hphoto")) {
				photo.setHphoto(readText(parser));
			} else if (name.equals("Wphoto")) {
				photo.setWphoto(readText(parser));
			} else if (name.equals("titre")) {
				photo.setTitre(readText(parser));
			} else if (name.equals("date")) {
				photo.setDate(readText(parser));
			} else if (name.equals("comment")) {
				photo.setComment(readText(parser));
			} else if (name.equals("email")) {
				photo.setEmail(readText(parser));
			} else if (name.equals("lieu")) {
				photo.setLieu(readText(parser));
			} else {
				skip(parser);
			}
		}

		return photo;
	}

	@Override
	public Photos readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		// An empty "Photos" element, or one holding no "photo" child, yields a result built on an
		// empty list rather than null.
		List<Photo> photos = new ArrayList<Photo>();
		final Photos listePhotos = new Photos(photos);

		parser.require(XmlPullParser.START_TAG, ns, "Photos");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("photo")) {
				photos.add(readPhoto(parser));
			} else {
				skip(parser);
			}
		}

		return listePhotos;
	}

}
