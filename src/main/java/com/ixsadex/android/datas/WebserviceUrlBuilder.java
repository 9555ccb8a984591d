/*
 * Assembles the web service URLs by putting a host before fixed script paths and query parameters.
 * The host is read once, from a string resource, when the shared instance is built. Most getters
 * return a finished URL. Some end in "?ville=" so the caller can append a city id. getUrl builds a
 * query string from any map and always adds the platform parameter.
 */
package com.ixsadex.android.datas;

import android.content.Context;

import com.ixsadex.android.bordeaux.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Service chargé de la construction des URLs du wevervice.
 */

public class WebserviceUrlBuilder {

    public static WebserviceUrlBuilder instance;

    /**
     * The instance is created lazily, so the first caller's context fixes WS_HOST and the context
     * passed on later calls is ignored.
     */
    public static WebserviceUrlBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new WebserviceUrlBuilder(context);
        }
        return instance;
    }

    /**
     * Set only in the constructor from R.string.ws_host, and every URL method puts it in front of
     * its path.
     */
    public final String WS_HOST;
    public static final String WS_BULLETIN = "/bulletin2.php";
    public static final String WS_TORDETEC = "/tordetec12j6.php";
    public static final String WS_TORDETEC_FULL = "/f3en1.php";
    public static final String WS_GRAPHES_STATION = "/station3.php";
    public static final String WS_OBSERVATIONS = "/observations.php";
    public static final String WS_PHOTOS = "/photo3.php";
    public static final String WS_RECHERCHE = "/choixVille.php";
    public static final String WS_RECHERCHE_GEO = "/choixVille4.php";
    public static final String WS_POST_OBS = "/envoiObservationMobile.php";
    public static final String WS_POST_PHOTO = "/envoiPhotoMobile.php";
    public static final String WS_PREMIUM = "/premium.php";

    public static final String WS_PREMIUM_LOGIN = "login";
    public static final String WS_PREMIUM_PASSWD = "pwd";
    public static final String WS_PREMIUM_DEVICE = "device";

    public static final String paramIdVille = "idVille";
    public static final String paramSearchVille = "term";
    public static final String paramSearchVilleLat = "lat";
    public static final String paramSearchVilleLon = "lon";

    public String DEVICE_ID = "android";

    /**
     * Returns a new map, so the caller's map is never changed. A null argument gives a map that
     * holds only platform=android. A "platform" key already present in params is overwritten.
     */
    public HashMap<String, String> addCommonParams(final HashMap<String, String> params) {
        final HashMap<String, String> allParams = new HashMap<String, String>();

        if (params != null) {
            allParams.putAll(params);
        }

        allParams.put("platform", "android");
        return allParams;
    }

    /**
     * Constructeur.
     */
    public WebserviceUrlBuilder(final Context context) {
        super();
        WS_HOST = context.getString(R.string.ws_host);
    }

    public String getBulletinUrl() {
        return WS_HOST + WS_BULLETIN + "?ville=paris";
    }

    public String getGenericPhotosUrl() {
        return WS_HOST + WS_PHOTOS + "?ville=villes";
    }

    public String getGraphesStationUrl() {
        // The URL ends at "ville=", so the caller appends the city id. Nothing is encoded here.
        return WS_HOST + WS_GRAPHES_STATION + "?ville=";
    }

    public String getObservationsUrl() {
        return WS_HOST + WS_OBSERVATIONS + "?ville=";

    }

    public String getPostObsUrl() {
        return WS_HOST + WS_POST_OBS;
    }

    public String getPostPhotoUrl() {
        return WS_HOST + WS_POST_PHOTO;
    }

    @Deprecated
    public String getTordetecUrl() {
        return WS_HOST + WS_TORDETEC + "?ville=";
    }

    public String getPhotosUrl(final String idVille) {
        return WS_HOST + WS_PHOTOS + "?ville=" + idVille;
    }

    /**
     * Generates the Url.
     */
    public String getPremiumUrl(final String login, final String passwd, final String device) {
        // Each of the three values is URL-encoded, so characters such as "&" or "=" in a password
        // cannot split the query string.
        return WS_HOST + WS_PREMIUM + "?" + WS_PREMIUM_LOGIN + "=" + encode(login)
                + "&" + WS_PREMIUM_PASSWD + "=" + encode(passwd) + "&"
                + WS_PREMIUM_DEVICE + "=" + encode(device);
    }

    public String getTordetecFullUrl(final String idVille) {
        return WS_HOST + WS_TORDETEC_FULL + "?" + paramIdVille + "=" + idVille;
    }

    public String getTordetecUrl(final String idVille) {
        return WS_HOST + WS_TORDETEC + "?ville=" + idVille;
    }

    public String getRechercheVilleUrl(final String term) {
        return WS_HOST + WS_RECHERCHE + "?" + paramSearchVille + "=" + encode(term);
    }

    /** A value of the query string, encoded in UTF-8. */
    private static String encode(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }

    public String getRechercheVilleUrl(final double lati, final double longi) {
        // The coordinates are written with String.valueOf, for example lat 44.84 and lon -0.58
        // give "?lat=44.84&lon=-0.58". That text holds only digits, signs, dots and possibly an
        // exponent, so it is not encoded.
        return new StringBuilder(WS_HOST + WS_RECHERCHE_GEO + "?" + paramSearchVilleLat + "=")
                .append(String.valueOf(lati)).append("&").append(paramSearchVilleLon)
                .append("=").append(String.valueOf(longi)).toString();
    }

    /**
     * Builds the full URL of the given path, with the common params appended as query string.
     */
    public String getUrl(final String href, final HashMap<String, String> queryData) {

        // Keys and values are appended as they are, without URL encoding. The order follows
        // HashMap iteration, so it is not fixed. The first pair gets "?" and the rest get "&". For
        // example, href "/x" with {a=1} gives WS_HOST + "/x?a=1&platform=android" or the same two
        // pairs in the other order.
        String url = getWSUrl(href);
        final HashMap<String, String> allParams = addCommonParams(queryData);
        if (allParams != null) {
            int i = 0;
            for (final String key : allParams.keySet()) {
                url =
                        new StringBuilder(url).append(i == 0 ? "?"
                                : "&").append(key).append("=")
                                .append(allParams.get(key)).toString();
                i++;
            }
        }
        return url;
    }

    /**
     * href is appended directly, so it must begin with "/" to form a valid path after the host.
     */
    public String getWSUrl(final String href) {
        return WS_HOST + href;
    }

}
