/*
 * Runs each XML parser on sample documents read from the test classpath. Each test joins the
 * parsed fields into one string, so a single comparison shows which field changed. Samples that
 * hold placeholders such as {0} get ISO dates relative to today put in before parsing, because
 * which list a day ends up in depends on the current date. One test drives XMLGenericRequest's
 * parse and delivery steps directly, and the last checks the DateUtils day rules.
 */
package com.ixsadex.android.datas

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.ixsadex.android.datas.bean.PrevisionAutoJour
import com.ixsadex.android.datas.bean.PrevisionJour
import com.ixsadex.android.datas.bean.TordetecVilles
import com.ixsadex.android.datas.bean.User
import com.ixsadex.android.datas.parser.BulletinParser
import com.ixsadex.android.datas.parser.GraphesStationParser
import com.ixsadex.android.datas.parser.ObservationsParser
import com.ixsadex.android.datas.parser.PhotosParser
import com.ixsadex.android.datas.parser.TordetecParser
import com.ixsadex.android.datas.parser.UserParser
import com.ixsadex.android.datas.parser.VillesParser
import com.ixsadex.android.datas.parser.commons.XMLParser
import com.ixsadex.android.datas.parser.meteovilles.TordetecAutoParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The parsers on the sample documents of src/test/resources/xml, and the day rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Reads a sample from /xml on the test classpath; the !! fails the test at once if the
     * resource is missing.
     */
    private fun text(name: String) = javaClass.getResource("/xml/$name")!!.readText()

    /**
     * Hands the parser the string's UTF-8 bytes as a stream.
     */
    private fun <T> parse(parser: XMLParser<T>, xml: String): T = parser.parse(xml.byteInputStream())

    /**
     * ISO date shifted by offset days from today: day(0) is today's yyyy-MM-dd and day(-1) the day
     * before.
     */
    private fun day(offset: Int) = LocalDate.now().plusDays(offset.toLong()).toString()

    @Test
    fun expertForecastKeepsTodayOnAndPutsYesterdayAside() {
        // Replaces {-2}, {-1}, {0} and {1} in turn with those days, so the sample is always dated
        // around the day of the run.
        val xml = (-2..1).fold(text("tordetec.xml")) { doc, n -> doc.replace("{$n}", day(n)) }
        val t = parse(TordetecParser(), xml)
        // Only today and tomorrow end up in tordetec, and yesterday becomes previsionVeille. The
        // day two back appears in neither of these, and not in tordetecEnsuite either.
        assertEquals(listOf(day(0), day(1)), t.tordetec.map { it.dateIso })
        assertEquals(day(-1), t.previsionVeille.dateIso)
        assertEquals("Bordeaux lundi 06h00 1717214400 2024-06-01T06:00:00 12.5 3",
            "${t.ville} ${t.date} ${t.heure} ${t.timestamp} ${t.dateIso} ${t.tempInstant} ${t.pollution}")
        val p = t.tordetec[0] as PrevisionJour
        assertEquals("2 1 2 3 4 14 15 22 18 12 +3 20 2 12 60 <b>Beau</b> 2800 2-5 Justin 06:10 21:50 12.5 3",
            listOf(p.fiabilite, p.pictoMatin, p.pictoApresMidi, p.pictoSoiree, p.pictoNuit, p.tempMaxMatin,
                p.tempMinApresMidi, p.tempMaxApresMidi, p.tempMaxSoir, p.tempMaxNuit, p.ecartSaisonnier,
                p.risquePluie, p.ventForce, p.ventDirection, p.rafales, p.commentaire, p.iso, p.cumulPluies,
                p.fete, p.leverSoleil, p.coucherSoleil, p.tempInstant, p.pollution).joinToString(" "))
        // A negative gap keeps its sign, a bad number reads 0, and only today gets the live values.
        val next = t.tordetec[1] as PrevisionJour
        assertEquals("-2 0 null", "${next.ecartSaisonnier} ${next.rafales} ${next.tempInstant}")
        val e = t.tordetecEnsuite.single()
        // tordetecEnsuite holds the single later day, with only a date, a comment and a picto; its
        // fixed date in the sample is kept as written.
        assertEquals("2024-06-11 Doux 5", "${e.dateIso} ${e.commentaire} ${e.picto}")
    }

    @Test
    fun autoForecastReadsDaysHoursAndCityDetails() {
        // The parser's result is cast to TordetecVilles, the type that carries the postal code and
        // department.
        val t = parse(TordetecAutoParser(), text("tordetec-auto.xml")) as TordetecVilles
        assertEquals("Talence 2024-06-01T06:00:00 33400 33", "${t.ville} ${t.dateIso} ${t.codePostal} ${t.departement}")
        val d = t.tordetec.single() as PrevisionAutoJour // the day without a date is dropped
        assertEquals("2024-06-01 3 4 11 21 12 12 NO 20 55 2.5 Justin 06:10 21:50",
            listOf(d.dateIso, d.pictoAM, d.pictoPM, d.tempMin, d.tempMax, d.ventPicto, d.ventDirection,
                d.ventDirectionLib, d.ventForce, d.rafales, d.prec, d.fete, d.leverSoleil, d.coucherSoleil).joinToString(" "))
        // Destructuring the hourly list takes its first two entries, and only some fields of the
        // second are checked.
        val (h, h3) = d.tordetecAutoHoraires
        assertEquals("14:00 3 18 0.2 1 N 20 40 17:00 19",
            listOf(h.heure, h.picto, h.temp, h.prec, h.ventPicto, h.ventDirectionLib, h.ventForce, h.rafales, h3.heure, h3.temp).joinToString(" "))
    }

    @Test
    fun photosBulletinObservationsStationAndLogin() {
        // photos.size is appended to the joined string, so the same assertion also checks that the
        // sample yields two photos.
        val photos = parse(PhotosParser(), text("photos.xml")).photos
        val p = photos[0]
        assertEquals("p/1.jpg p/1_t.jpg Ciel 2024-05-01 10:00:00 Beau <b>ciel</b> Bordeaux 2",
            "${p.urlPhoto} ${p.urlThumb} ${p.titre} ${p.date} ${p.comment} ${p.lieu} ${photos.size}")

        val b = parse(BulletinParser(), text("bulletin.xml"))
        assertEquals("paris lundi 3 juin 06h00 1717214400 2024-06-03T06:00:00 <p>Soleil</p>",
            "${b.ville} ${b.date} ${b.heure} ${b.timestamp} ${b.dateIso} ${b.texte}")
        // The second map entry has only a date, and its absent map URLs read null.
        val (c, c2) = b.listCartes
        assertEquals("2024-06-03 http://h/fr.png http://h/eu.png http://h/t.png 2024-06-04 null",
            "${c.dateIso} ${c.mapFr} ${c.mapEur} ${c.mapTemp} ${c2.dateIso} ${c2.mapFr}")

        val observations = parse(ObservationsParser(), text("observations.xml"))
        val o = observations[0]
        // The list size of 2 is checked in the same joined string as the first observation's
        // fields.
        assertEquals("2024-06-03 08:15:00 14 3 NO 20 1015 Brume Rosée Talence 33 Léa 2",
            listOf(o.date, o.temperature, o.picto, o.dirvent, o.forcevent, o.pression, o.observation,
                o.observation2, o.localisation, o.departement, o.pseudo, observations.size).joinToString(" "))

        val s = parse(GraphesStationParser(), text("station.xml"))
        // urlTemperatureRT is absent from the sample and reads null.
        assertEquals("Quais http://h/w.jpg http://h/t.png http://h/p.png null",
            "${s.localisationWebcam} ${s.urlWebcam} ${s.urlTemperatureDay} ${s.urlPluieHauteurRT} ${s.urlTemperatureRT}")

        val u = parse(UserParser(), text("login.xml"))
        // The expiry is kept as the sample's text, and the sample counts as valid.
        assertEquals("2030-12-31 23:59:59 true", "${u.date} ${u.isValid}")
    }

    @Test
    fun villesTellsOrdinaryCityFromOneWithItsOwnApp() {
        // The first city has no site and leaves idSite and nomSite null. The second carries a site
        // id and name as well as its city name.
        val (ordinary, withSite) = parse(VillesParser(), text("villes.xml")).villes
        assertEquals("33522 33400 Talence null null",
            "${ordinary.id} ${ordinary.codePostal} ${ordinary.nomVille} ${ordinary.idSite} ${ordinary.nomSite}")
        assertEquals("bx Bordeaux Bordeaux", "${withSite.idSite} ${withSite.nomSite} ${withSite.nomVille}")
    }

    /**
     * An anonymous subclass reaches the request's protected parse and delivery methods, which
     * Volley would otherwise call from its own threads.
     */
    @Test
    fun requestGivesParseErrorAndRoutesLaterAnswersToUpdate() {
        val seen = mutableListOf<String>()
        val listener = object : XMLGenericRequest.CustomListener<User> {
            override fun onResponse(response: User?) { seen += "first ${response?.validity}" }
            override fun onResponseUpdate(response: User?) { seen += "update" }
        }
        // The error listener does nothing, since no error is delivered in this test.
        val request = object : XMLGenericRequest<User>("http://h/", UserParser(), listener, { }) {
            fun answer(xml: String) = parseNetworkResponse(NetworkResponse(xml.toByteArray()))
            fun deliver(user: User?) = deliverResponse(user)
        }
        // A truncated document makes parseNetworkResponse return a Response whose error is a
        // ParseError, rather than throwing.
        assertTrue(request.answer("<login><valide").error is ParseError)
        val user = request.answer(text("login.xml")).result
        // Delivering the same user twice shows the routing: the first delivery goes to onResponse
        // and the second to onResponseUpdate.
        request.deliver(user)
        request.deliver(user)
        assertEquals(listOf("first true", "update"), seen)
    }

    @Test
    fun dateUtilsComparesByDay() {
        // Comparisons are by calendar day, and both the T and the space forms of the time are
        // accepted. Today at midnight is not before now, while yesterday at 23:59:59 is.
        val today = day(0)
        assertFalse(DateUtils.isBeforeNow(today))
        assertFalse(DateUtils.isBeforeNow("${today}T00:00:00"))
        assertTrue(DateUtils.isBeforeNow("${day(-1)} 23:59:59"))
        assertTrue(DateUtils.isToday("${today}T23:59:00"))
        assertFalse(DateUtils.isToday(day(1)))
        assertTrue(DateUtils.isYesterday(day(-1)))
        assertFalse(DateUtils.isYesterday(day(-2)) || DateUtils.isYesterday(today))
        // Null or unparseable input makes each check false and getDay return null.
        assertFalse(DateUtils.isToday(null) || DateUtils.isYesterday("soon") || DateUtils.isBeforeNow(null))
        assertNull(DateUtils.getDay("soon"))
        // getTimeOnly keeps hours and minutes. getDate gives three space-separated words whatever
        // the locale's wording, and nothing for null.
        assertEquals("06:05", DateUtils.getTimeOnly("2024-06-01T06:05:00"))
        assertEquals(3, DateUtils.getDate("2024-06-01").split(" ").size)
        assertEquals("", DateUtils.getDate(null))
    }
}
