/*
 * Defines two parse entry points that yield a T, one from any object and one from an InputStream.
 */
package com.ixsadex.android.datas.parser.commons;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public abstract class CommonParser<T> {
	public abstract T parse(Object object);
	public abstract T parse(InputStream inputStream) throws IOException, XmlPullParserException;
}
