package com.ixsadex.android.datas.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixsadex.android.datas.parser.commons.XMLParser;

import java.io.ByteArrayInputStream;

/** GET request whose XML answer is read by an XMLParser; a document it cannot read is a ParseError. */
public class XMLGenericRequest<T> extends Request<T> {

    public interface CustomListener<T> {
        void onResponse(T response);

        void onResponseUpdate(T response);
    }

    private final XMLParser<T> parser;
    private final CustomListener<T> listener;
    private boolean delivered;

    public XMLGenericRequest(String url, XMLParser<T> parser, CustomListener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.parser = parser;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parser.parse(new ByteArrayInputStream(response.data)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /** Whether an answer reached the listener; a cancelled request's answer never does. */
    public boolean isDelivered() {
        return delivered;
    }

    /**
     * The first answer goes to onResponse. A later one, the network's answer after a cached copy
     * was delivered, goes to onResponseUpdate.
     */
    @Override
    protected void deliverResponse(T response) {
        if (delivered) {
            listener.onResponseUpdate(response);
        } else {
            delivered = true;
            listener.onResponse(response);
        }
    }
}
