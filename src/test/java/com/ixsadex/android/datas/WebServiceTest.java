/*
 * Sends real requests through the app's Volley queue to a StubServer that is started on the
 * ws_host string before each test and stopped after it. fetch queues an XMLGenericRequest and
 * pumps the main looper until a listener fills its single slot, so each test reads the parsed
 * bean, or the VolleyError, as a plain return value. The tests then check the stub's data as
 * parsed: forecasts dated from today, city searches, station, bulletin, photos, observations, the
 * premium login and a 404 for an unknown city.
 */
package com.ixsadex.android.datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.ixsadex.android.VolleyApplication;
import com.ixsadex.android.bordeaux.R;
import com.ixsadex.android.datas.bean.Bulletin;
import com.ixsadex.android.datas.bean.GraphesStation;
import com.ixsadex.android.datas.bean.Observation;
import com.ixsadex.android.datas.bean.Photos;
import com.ixsadex.android.datas.bean.PrevisionAutoJour;
import com.ixsadex.android.datas.bean.PrevisionJour;
import com.ixsadex.android.datas.bean.Tordetec;
import com.ixsadex.android.datas.bean.TordetecVilles;
import com.ixsadex.android.datas.bean.User;
import com.ixsadex.android.datas.bean.Villes;
import com.ixsadex.android.datas.parser.BulletinParser;
import com.ixsadex.android.datas.parser.GraphesStationParser;
import com.ixsadex.android.datas.parser.ObservationsParser;
import com.ixsadex.android.datas.parser.PhotosParser;
import com.ixsadex.android.datas.parser.TordetecParser;
import com.ixsadex.android.datas.parser.UserParser;
import com.ixsadex.android.datas.parser.VillesParser;
import com.ixsadex.android.datas.parser.commons.XMLParser;
import com.ixsadex.android.datas.parser.meteovilles.TordetecAutoParser;
import com.ixsadex.android.datas.volley.XMLGenericRequest;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's requests against the stub server: URL from WebserviceUrlBuilder, XMLGenericRequest on
 * VolleyApplication's queue, the app's parser, answer delivered to its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    /**
     * Set afresh in start before each test; urls comes from the builder's getInstance for this
     * application.
     */
    private VolleyApplication app;
    private WebserviceUrlBuilder urls;
    private StubServer server;

    @Before
    public void start() throws Exception {
        app = (VolleyApplication) RuntimeEnvironment.getApplication();
        urls = WebserviceUrlBuilder.getInstance(app);
        // The stub is started on the host held in the ws_host string resource.
        server = StubServer.start(app.getString(R.string.ws_host));
    }

    @After
    public void stop() {
        // Stopping the stub in @After releases it even when an assertion failed partway through a
        // test.
        server.stop();
    }

    /** What the request delivered: the parsed answer, or the VolleyError given to the ErrorListener. */
    @SuppressWarnings("unchecked")
    private <T> T fetch(String url, XMLParser<?> parser) throws InterruptedException {
        // The lambdas may capture only effectively final locals, so a one-element array carries
        // the delivered value back to fetch.
        Object[] delivered = new Object[1];
        // The parser is cast to XMLParser<Object> so that one listener type serves every bean. The
        // caller's T comes back through the unchecked cast on return.
        app.addRequest(new XMLGenericRequest<>(url, (XMLParser<Object>) parser, new XMLGenericRequest.CustomListener<Object>() {
            @Override
            public void onResponse(Object response) {
                delivered[0] = response;
            }

            // The first answer and any update land in the same slot, so the latest delivery wins.
            @Override
            public void onResponseUpdate(Object response) {
                delivered[0] = response;
            }
        }, error -> delivered[0] = error));
        // The network work runs off the main thread while delivery goes through the main looper,
        // so the loop sleeps and idles it. Up to 200 rounds of 25 ms give about 5 s before null is
        // returned.
        for (int i = 0; i < 200 && delivered[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) delivered[0];
    }

    @Test
    public void forecastsOfBothKindsAreDatedFromToday() throws Exception {
        // For bordeaux, today's entry carries the live temperature and pollution, with seven days
        // kept and three later ones set aside.
        Tordetec expert = fetch(urls.getTordetecUrl("bordeaux"), new TordetecParser());
        assertEquals("Bordeaux", expert.getVille());
        PrevisionJour today = (PrevisionJour) expert.getTordetec().get(0);
        assertEquals("14.5", today.getTempInstant());
        assertEquals(3, today.getPollution());
        assertNotNull(expert.getPrevisionVeille());
        assertEquals(7, expert.getTordetec().size());
        assertEquals(3, expert.getTordetecEnsuite().size());

        // The full forecast takes a numeric city code, and its entry 1 is dated today.
        TordetecVilles auto = fetch(urls.getTordetecFullUrl("33039"), new TordetecAutoParser());
        assertEquals("Bègles", auto.getVille());
        assertEquals("33130", auto.codePostal);
        PrevisionAutoJour day = (PrevisionAutoJour) auto.getTordetec().get(1);
        assertEquals(java.time.LocalDate.now().toString(), day.getDateIso());
        // getHeureOnly gives the hour alone, here 15 for the third hourly entry.
        assertEquals("15", day.getTordetecAutoHoraires().get(2).getHeureOnly());
        assertEquals("13", day.getTordetecAutoHoraires().get(0).getTemp());
    }

    @Test
    public void searchesFindCitiesByNameAndNearestFirst() throws Exception {
        // A name prefix finds exactly one city, and an ordinary city has no idSite.
        Villes byName = fetch(urls.getRechercheVilleUrl("beg"), new VillesParser());
        assertEquals(1, byName.villes.size());
        assertEquals("Bègles", byName.villes.get(0).nomVille);
        assertNull(byName.villes.get(0).idSite);

        // Coordinates near Paris put Paris first, with its own site id, among six results.
        Villes nearby = fetch(urls.getRechercheVilleUrl(48.85, 2.35), new VillesParser());
        assertEquals("Paris", nearby.villes.get(0).nomVille);
        assertEquals("paris", nearby.villes.get(0).idSite);
        assertEquals(6, nearby.villes.size());
    }

    @Test
    public void stationBulletinPhotosAndObservationsOfTheCity() throws Exception {
        String code = "bordeaux";
        // For station and observations, the city code is appended to the builder's base URL.
        GraphesStation station = fetch(urls.getGraphesStationUrl() + code, new GraphesStationParser());
        // The station's rain URL comes back as a path under the ws_host, and a field the stub
        // leaves out stays null.
        assertTrue(station.getUrlPluieHauteurRT().startsWith(app.getString(R.string.ws_host) + "/"));
        assertNull(station.getUrlPluieDebitDay());

        Bulletin bulletin = fetch(urls.getBulletinUrl(), new BulletinParser());
        assertEquals(4, bulletin.getListCartes().size());
        assertNotNull(bulletin.getListCartes().get(0).mapFr);

        Photos photos = fetch(urls.getPhotosUrl(code), new PhotosParser());
        assertEquals(3, photos.photos.size());
        // The first photo URL is not left as a bare path starting with a slash.
        assertFalse(photos.photos.get(0).getUrlPhoto().startsWith("/"));

        List<Observation> observations = fetch(urls.getObservationsUrl() + code, new ObservationsParser());
        assertEquals(3, observations.size());
        assertEquals("Marie", observations.get(0).pseudo);
    }

    @Test
    public void premiumIsUnpaidUnlessTheTestRegistersTheAccount() throws Exception {
        User user = fetch(urls.getPremiumUrl("marie", "secret", ""), new UserParser());
        assertFalse(user.isValid());

        // The expiry is cut to whole seconds, one day ahead: 1717214400123 ms becomes
        // 1717214400000 plus 86400000. This lets it match exactly once read back from the answer's
        // seconds-precision date.
        Date until = new Date(System.currentTimeMillis() / 1000 * 1000 + 86_400_000L);
        server.registerPaid("marie", "secret", until);
        user = fetch(urls.getPremiumUrl("marie", "secret", ""), new UserParser());
        assertTrue(user.isValid());
        assertEquals(until.getTime(), user.getDateAsLong());
    }

    @Test
    public void anUnknownCityGoesToTheErrorListener() throws Exception {
        // The stub answers an unknown city with a 404, so fetch returns the VolleyError, whose
        // networkResponse holds the status.
        VolleyError error = fetch(urls.getTordetecUrl("atlantis"), new TordetecParser());
        assertEquals(404, error.networkResponse.statusCode);
    }
}
