/*
 * Reads a "login" XML element into a User, keeping only the "date" and "valide" children as text
 * and skipping any other child element.
 */
package com.ixsadex.android.datas.parser;

import com.ixsadex.android.datas.bean.User;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parser XML de l'utilisateur */
public class UserParser extends XMLParser<User> {
	
	@Override
	public User readDatas(XmlPullParser parser)
		throws IOException, XmlPullParserException {

		User user = new User();
		// require throws XmlPullParserException unless the current event is a start tag named
		// "login", so the caller must position the parser there first.
		parser.require(XmlPullParser.START_TAG, ns, "login");
		String name;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("date")) {
				user.setDate(readValue(parser, "date"));
			} else if (name.equals("valide")) {
				user.setValidity(readValue(parser, "valide"));
			} else {
				skip(parser);
			}
		}

		return user;
	}

}
