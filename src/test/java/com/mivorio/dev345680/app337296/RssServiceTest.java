/*
 * Runs RssService against a local HttpServer and checks the entry rows it writes. The server
 * answers /img/ paths with the path's own bytes and other paths from pages, or with a 404. Each B/
 * in the feed texts is replaced with the server's base URL, so links and images point at the local
 * server. fetchUrl runs the service's work directly on the test thread and then drains the main
 * looper, so rows and toasts can be checked right after each call.
 */
package com.mivorio.dev345680.app337296;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {

    /**
     * Item One checks that tags are stripped from an escaped description to give the summary, that
     * content:encoded is used as content, and that media:thumbnail is used as thumb. Item Two uses
     * a plain description as both summary and content, and its image enclosure becomes both thumb
     * and media_link. Item Three's thumb is the first img in its description. The dates are stored
     * in UTC: +0200 at 09:41:01 becomes 07:41:01, and "12 Jun 2003 09:41 EST", which has no
     * weekday or seconds, becomes 14:41:00.
     */
    private static final String RSS = "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
            + " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>C</title>"
            + "<item><title>One</title><link>B/one</link><guid>g1</guid>"
            + "<description>&lt;p&gt;Hello &lt;b&gt;world&lt;/b&gt;&lt;/p&gt;</description>"
            + "<content:encoded><![CDATA[<p>Full <img src=\"B/img/h1.png\"></p>]]></content:encoded>"
            + "<pubDate>Tue, 10 Jun 2003 09:41:01 +0200</pubDate><media:thumbnail url=\"B/img/t1.png\"/></item>"
            + "<item><title>Two</title><link>B/two</link><description>Plain two</description>"
            + "<enclosure url=\"B/img/e2.png\" length=\"3\" type=\"image/png\"/><pubDate>Wed, 11 Jun 2003 09:41:01 GMT</pubDate></item>"
            + "<item><title>Three</title><link>B/three</link><description>&lt;img src=\"B/img/h3.png\"&gt; Three</description>"
            + "<pubDate>12 Jun 2003 09:41 EST</pubDate></item></channel></rss>";

    /**
     * A1's xml:base "posts/" is resolved against the feed's own URL, /feeds/atom.xml, not against
     * the feed link, so a1.html ends up as /feeds/posts/a1.html. Its +01:00 time with a fraction
     * is stored as 17:30:02. A2 has no summary, so its content is used as the summary, and its
     * published date wins over updated (the 12th, not the 14th).
     */
    private static final String ATOM = "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
            + "<title>A</title><link href=\"B/\"/>"
            + "<entry xml:base=\"posts/\"><title>A1</title><id>urn:a1</id><link rel=\"alternate\" type=\"text/html\" href=\"a1.html\"/>"
            + "<summary type=\"html\">&lt;i&gt;Short&lt;/i&gt; sum</summary><content type=\"html\">&lt;p&gt;Body&lt;/p&gt;</content>"
            + "<updated>2003-12-13T18:30:02.25+01:00</updated><media:content url=\"B/img/m1.png\" type=\"image/png\"/></entry>"
            + "<entry><title>A2</title><id>urn:a2</id><link href=\"B/a2\"/><content type=\"html\">Text only</content>"
            + "<published>2003-12-12T10:00:00Z</published><updated>2003-12-14T10:00:00Z</updated></entry></feed>";

    /**
     * The server thread reads this map while the test thread writes it, hence a concurrent map.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Counts /img/ requests; its final value of 1 shows that the fetches request no images and
     * that a thumbnail is downloaded only once.
     */
    private final AtomicInteger imageHits = new AtomicInteger();
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and binding to loopback keeps the server
        // local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            final boolean image = path.startsWith("/img/");
            if (image) {
                imageHits.incrementAndGet();
            }
            // An image answers with the bytes of its own path, so a test can compare stored
            // thumbnail bytes with the path they came from.
            final byte[] body = image ? path.getBytes(UTF_8) : pages.containsKey(path) ? pages.get(path).getBytes(UTF_8) : null;
            // A length of -1 sends a 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchesRssAndAtomIntoEntriesWithoutDuplicatesAndServesThumbnails() throws Exception {
        pages.put("/rss.xml", RSS.replace("B/", base + "/"));
        pages.put("/feeds/atom.xml", ATOM.replace("B/", base + "/"));
        fetch(1, "/rss.xml", false);
        fetch(2, "/feeds/atom.xml", false);

        final String b = base;
        final List<String> rss = rows(1);
        assertEquals("One|Hello world|<p>Full <img src=\"" + b + "/img/h1.png\"></p>|" + b + "/one|2003-06-10 07:41:01|"
                + b + "/img/t1.png|", rss.get(0));
        // Two's enclosure fills both thumb and media_link, while One's thumbnail fills only thumb
        // and leaves media_link empty.
        assertEquals("Two|Plain two|Plain two|" + b + "/two|2003-06-11 09:41:01|" + b + "/img/e2.png|" + b + "/img/e2.png", rss.get(1));
        assertEquals("Three|Three|<img src=\"" + b + "/img/h3.png\"> Three|" + b + "/three|2003-06-12 14:41:00|"
                + b + "/img/h3.png|", rss.get(2));
        final List<String> atom = rows(2);
        assertEquals("A1|Short sum|<p>Body</p>|" + b + "/feeds/posts/a1.html|2003-12-13 17:30:02|" + b + "/img/m1.png|"
                + b + "/img/m1.png", atom.get(0));
        assertEquals("A2|Text only|Text only|" + b + "/a2|2003-12-12 10:00:00||", atom.get(1));
        // The cursor must carry the entries URI for change notification.
        try (Cursor cursor = resolver.query(EntryUris.CONTENT_URI, null, null, null, null)) {
            assertEquals(EntryUris.CONTENT_URI, cursor.getNotificationUri());
        }

        // Changing One's title and fetching again without force keeps the old rows and their
        // count. Only the forced fetch rewrites One, and it stays first in _id order.
        pages.put("/rss.xml", pages.get("/rss.xml").replace("<title>One<", "<title>One v2<"));
        fetch(1, "/rss.xml", false);
        fetch(2, "/feeds/atom.xml", false);
        assertEquals(3, rows(1).size());
        assertEquals(2, rows(2).size());
        assertTrue(rows(1).get(0).startsWith("One|"));
        fetch(1, "/rss.xml", true);
        assertEquals(3, rows(1).size());
        assertTrue(rows(1).get(0).startsWith("One v2|"));

        final long id;
        // Looks up the row of guid g1, which is One.
        try (Cursor cursor = resolver.query(EntryUris.CONTENT_URI, new String[] {"_id"}, "guid = 'g1'", null, null)) {
            cursor.moveToFirst();
            id = cursor.getLong(0);
        }
        // Reading the entry's URI twice returns the thumbnail bytes both times, but imageHits ends
        // at 1, so the second read does not request the image again.
        for (int i = 0; i < 2; i++) {
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(EntryUris.CONTENT_URI, id))) {
                assertArrayEquals("/img/t1.png".getBytes(UTF_8), in.readAllBytes());
            }
        }
        assertEquals("thumbnail downloaded once", 1, imageHits.get());
    }

    /**
     * An absolute href under a relative xml:base is kept as written. A relative href under an
     * absolute xml:base resolves against that base.
     */
    @Test
    public void absoluteLinksAndBasesUnderAnXmlBaseAreKeptAsGiven() {
        pages.put("/feeds/abs.xml", "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<entry xml:base=\"posts/\"><title>H</title><id>urn:h</id><link href=\"https://example.org/h\"/>"
                + "<media:content url=\"https://example.org/h.png\" type=\"image/png\"/></entry>"
                + "<entry xml:base=\"https://example.org/blog/\"><title>P</title><id>urn:p</id><link href=\"p1.html\"/></entry></feed>");
        fetch(4, "/feeds/abs.xml", false);
        final String[] first = rows(4).get(0).split("\\|");
        assertEquals("https://example.org/h", first[3]);
        assertEquals("https://example.org/h.png", first[6]);
        assertEquals("https://example.org/blog/p1.html", rows(4).get(1).split("\\|")[3]);
    }

    @Test
    public void failuresEndInAToastNamingThemAndNoRows() throws Exception {
        final int closedPort;
        // Binding and then closing a socket leaves a port with no listener, so connecting to it is
        // expected to be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The mismatched closing tag makes the pull parser throw.
        pages.put("/broken.xml", "<rss><channel><item><title>T</title></chanel></rss>");
        final String[][] cases = {
                {"http://127.0.0.1:" + closedPort + "/rss.xml", "ConnectException"},
                {base + "/missing.xml", "HTTP 404"},
                {base + "/broken.xml", "XmlPullParserException"},
        };
        for (String[] failure : cases) {
            // Feed 3 is never fetched successfully, so each failure must leave it with no rows.
            fetchUrl(3, failure[0], false);
            final String toast = ShadowToast.getTextOfLatestToast();
            // The toast text must start with the fixed prefix and contain the exception class name
            // or the HTTP status.
            assertTrue(toast, toast.startsWith("Feed update failed: ") && toast.contains(failure[1]));
            assertEquals(0, rows(3).size());
        }
    }

    private void fetch(long feedId, String path, boolean force) {
        fetchUrl(feedId, base + path, force);
    }

    /**
     * Creates the service but calls onHandleIntent directly, so the fetch finishes before the call
     * returns. Draining the main looper afterwards runs work posted to the main thread, such as
     * the failure toast.
     */
    private void fetchUrl(long feedId, String url, boolean force) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
                .putExtra(RssService.EXTRA_FEED_ID, feedId).putExtra(RssService.EXTRA_URL, url)
                .putExtra(RssService.EXTRA_FORCE, force);
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The feed's rows in insertion order, as title|summary|content|link|pubdate|thumb|media_link. */
    private List<String> rows(long feedId) {
        final List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(EntryUris.CONTENT_URI,
                new String[] {"title", "summary", "content", "link", "pubdate", "thumb", "media_link"},
                "feed_id = ?", new String[] {String.valueOf(feedId)}, "_id")) {
            while (cursor.moveToNext()) {
                final StringBuilder row = new StringBuilder(cursor.getString(0));
                for (int i = 1; i < 7; i++) {
                    // A null column would be appended as the text "null", so expected fields such
                    // as "||" mean that an empty string was stored.
                    row.append('|').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
