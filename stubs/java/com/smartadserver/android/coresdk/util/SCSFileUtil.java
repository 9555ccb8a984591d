// Stand-in for the Smart AdServer core SDK (see SCSUtil.java): reads a URL's content, or null.
package com.smartadserver.android.coresdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SCSFileUtil {
    public static String getContentFromUrl(URL url, Map<String, String> headers) {
        try {
            URLConnection connection = url.openConnection();
            if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) connection.setRequestProperty(h.getKey(), h.getValue());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
