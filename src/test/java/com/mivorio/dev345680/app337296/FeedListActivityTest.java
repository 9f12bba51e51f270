/*
 * Robolectric tests of the feed list screens from end to end. Rows stored through the entries
 * provider are shown. A pull starts RssService with force set, and running that service against a
 * local HTTP server adds the fetched rows and ends the refresh. A tap opens the entry as the
 * content_action preference says. Every screen must fetch its own feed id and URL when created and
 * go home to the dashboard. Header scrolling runs on the wall clock, so the helpers alternate
 * short sleeps with main-looper idling until the expected scroll is reached.
 */
package com.mivorio.dev345680.app337296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * Stopping the server here frees its port even when an assertion has failed.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void showsStoredEntriesAndPullFetchesTheFeedIntoTheList() throws Exception {
        // The raw bytes of a packaged image resource are served as the thumbnail. The width check
        // below expects them to decode to a bitmap 24 px wide.
        final byte[] png = app.getResources().openRawResource(R.drawable.pulltorefresh_up_arrow).readAllBytes();
        // A minimal RSS document with one item, so the fetch adds exactly one row to the two
        // stored for this feed.
        final byte[] rss = "<rss><channel><item><title>Fresh</title><guid>g3</guid></item></channel></rss>".getBytes();
        // Port 0 lets the system pick a free port, which the base URL reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any path ending in .png gets the image; every other path gets the feed.
            final byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png : rss;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // This preference replaces the feed URL for 52147, which points the refresh at the local
        // server, as the URL assertion after the pull confirms.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("feed_url_52147", base + "/feed").commit();
        // Written in the UTC storage form, so the list should render it as the relative text "5
        // minutes ago".
        final String fiveMinutesAgo = LocalDateTime.now(ZoneOffset.UTC).minusMinutes(5)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The title carries markup and an entity and the summary has leading spaces. The row must
        // show them stripped, decoded and trimmed, and its thumb URL points at the server.
        store(52147, "<b>Fish</b> &amp; chips", "  Hot food", "2001-01-02 00:00:00", base + "/t.png");
        // No thumb here, and this row's description view is expected to be GONE.
        store(52147, "Plain", "Plain", fiveMinutesAgo, null);
        // A row of another feed, which must not appear in this screen's list.
        store(52148, "Other feed", "", fiveMinutesAgo, null);

        final Rss52147 activity = Robolectric.buildActivity(Rss52147.class).setup().get();
        final PullToRefreshListView pull = pullView(activity);
        final ListView list = pull.getRefreshableView();
        idle();
        // Two rows: feed 52148's entry is left out, and the newer entry sorts above the 2001 one.
        assertEquals(2, list.getChildCount());
        assertEquals("Plain", text(list, 0, R.id.entry_title));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.entry_description).getVisibility());
        assertEquals("5 minutes ago", text(list, 0, R.id.entry_date));
        // With no thumb URL, the row shows the default feed drawable.
        assertEquals(R.drawable.rss_feed_default, shadowOf(thumb(list, 0).getDrawable()).getCreatedFromResId());
        assertEquals("Fish & chips", text(list, 1, R.id.entry_title));
        assertEquals("Hot food", text(list, 1, R.id.entry_description));
        // Polls, at most 100 rounds of 20 ms, until the thumbnail's tag turns null. The next
        // assertion treats that as the downloaded image having been set.
        for (int i = 0; i < 100 && thumb(list, 1).getTag() != null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("the served 24 px thumbnail", 24, ((BitmapDrawable) thumb(list, 1).getDrawable()).getBitmap().getWidth());
        // Drops the service started on create, so the next started service is the one the pull
        // starts.
        shadowOf(app).clearStartedServices();

        // DOWN at y 0, then moves to 20 and 120. A 120 px pull goes far enough that the release
        // starts a refresh.
        touch(pull, MotionEvent.ACTION_DOWN, 0, 20, 120);
        touch(pull, MotionEvent.ACTION_UP, 120);
        assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label(pull));
        final Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(RssService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(52147, refresh.getLongExtra(RssService.EXTRA_FEED_ID, 0));
        assertEquals(base + "/feed", refresh.getStringExtra(RssService.EXTRA_URL));
        assertTrue(refresh.getBooleanExtra(RssService.EXTRA_FORCE, false));

        // Runs the fetch synchronously on the test thread. Its change notification on the entries
        // URI is what makes the list requery and the refresh end.
        Robolectric.buildService(RssService.class, refresh).create().get().onHandleIntent(refresh);
        settle(pull, 0);
        assertEquals(3, list.getChildCount());
        assertEquals("Fresh", text(list, 0, R.id.entry_title));
        // Back in PULL_TO_REFRESH with the pull label and no scroll, ready for another gesture.
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, pull.state);
        assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label(pull));
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void headerFollowsTheDragAndOnlyAReleasePastItRefreshes() throws Exception {
        final PullToRefreshListView pull = pullView(Robolectric.buildActivity(Rss51704.class).setup().get());
        idle();
        shadowOf(app).clearStartedServices();
        final String pullLabel = app.getString(R.string.pull_to_refresh_pull_label);

        // A 50 px pull moves the header by -50 and keeps the pull label.
        touch(pull, MotionEvent.ACTION_DOWN, 0, 20, 50);
        assertEquals("the header follows the finger", -50, pull.getScrollY());
        assertEquals(pullLabel, label(pull));
        // At 100 px the label switches to release. Going back to 50 switches it back, so the
        // threshold works in both directions.
        touch(pull, MotionEvent.ACTION_MOVE, 100);
        assertEquals(app.getString(R.string.pull_to_refresh_release_label), label(pull));
        touch(pull, MotionEvent.ACTION_MOVE, 50);
        assertEquals(pullLabel, label(pull));
        // Releasing below the threshold scrolls the header back and starts no service.
        touch(pull, MotionEvent.ACTION_UP, 50);
        settle(pull, 0);
        assertEquals(0, pull.getScrollY());
        assertNull(shadowOf(app).getNextStartedService());

        touch(pull, MotionEvent.ACTION_DOWN, 0, 20, 120);
        touch(pull, MotionEvent.ACTION_UP, 120);
        final Intent refresh = shadowOf(app).getNextStartedService();
        assertTrue(refresh.getBooleanExtra(RssService.EXTRA_FORCE, false));
        // The header's height as a negative scroll: while refreshing, the view rests with the
        // whole header in sight.
        final int shown = -pull.getChildAt(0).getHeight();
        settle(pull, shown);
        assertEquals("the header stays in sight while refreshing", shown, pull.getScrollY());
        // A second pull during the refresh must leave the scroll where it is.
        touch(pull, MotionEvent.ACTION_DOWN, 0, 20, 120);
        touch(pull, MotionEvent.ACTION_UP, 120);
        settle(pull, shown);
        assertEquals("a drag while refreshing moves nothing", shown, pull.getScrollY());

        // Nothing is expected to listen on port 1 locally, so the fetch fails. The service still
        // notifies the entries URI, and that alone must end the refresh.
        final Intent failing = refresh.putExtra(RssService.EXTRA_URL, "http://127.0.0.1:1/feed");
        Robolectric.buildService(RssService.class, failing).create().get().onHandleIntent(failing);
        settle(pull, 0);
        assertEquals("a failed fetch ends the refresh too", PullToRefreshBase.PULL_TO_REFRESH, pull.state);
    }

    @Test
    public void everyScreenFetchesItsOwnFeedAndHomeGoesToTheDashboard() {
        for (Class<? extends FeedListActivity> screen : java.util.Arrays.asList(Rss51704.class, Rss52145.class,
                Rss52147.class, Rss52148.class, Rss52149.class, Rss52150.class)) {
            // The feed id is read from the class name after "Rss", so Rss52147 gives 52147.
            final long id = Long.parseLong(screen.getSimpleName().substring(3));
            final FeedListActivity activity = Robolectric.buildActivity(screen).setup().get();
            final Intent onCreate = shadowOf(app).getNextStartedService();
            assertEquals(id, onCreate.getLongExtra(RssService.EXTRA_FEED_ID, 0));
            // Without a preference override, the URL is the feed_url_<id> string resource.
            assertEquals(app.getString(app.getResources().getIdentifier("feed_url_" + id, "string", app.getPackageName())),
                    onCreate.getStringExtra(RssService.EXTRA_URL));
            // The fetch on create is not forced; only a refresh sets force.
            assertFalse(onCreate.getBooleanExtra(RssService.EXTRA_FORCE, true));
            // Calling the callback directly shows that it is bound to this screen's feed id.
            activity.newRefreshCallback().refresh();
            final Intent refresh = shadowOf(app).getNextStartedService();
            assertEquals(id, refresh.getLongExtra(RssService.EXTRA_FEED_ID, 0));
            assertTrue(refresh.getBooleanExtra(RssService.EXTRA_FORCE, false));

            // The action bar home item must return to the dashboard with CLEAR_TOP.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            final Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void tapOpensTheEntryAsTheContentActionSays() {
        // An entry of another feed, so row 0 of feed 52149's list can only be the tapped entry.
        store(52150, "Other", "", "2001-01-01 00:00:00", null);
        // The new entry's id is the last path segment of the URI that the insert returned.
        final long entryId = Long.parseLong(store(52149, "Tapped", "", "2001-01-01 00:00:00", null).getLastPathSegment());
        final Rss52149 activity = Robolectric.buildActivity(Rss52149.class).setup().get();
        final ListView list = pullView(activity).getRefreshableView();
        idle();
        // The first pass runs with no content_action set and expects style 0. The loop then sets
        // OPEN_LINK_IN_APP, and the second pass expects style 1.
        for (int style = 0; style < 2; style++) {
            shadowOf(list).performItemClick(0);
            final Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(RSSClassicContentActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(52149, open.getLongExtra(RSSClassicContentActivity.EXTRA_FEED_ID, 0));
            assertEquals(entryId, open.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, 0));
            assertEquals(style, open.getIntExtra(RSSClassicContentActivity.EXTRA_DISPLAY_STYLE, -1));
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("content_action", "OPEN_LINK_IN_APP").commit();
        }
        // OPEN_LINK_IN_BROWSER skips the content screen and sends a VIEW intent for the entry's
        // link.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("content_action", "OPEN_LINK_IN_BROWSER").commit();
        shadowOf(list).performItemClick(0);
        final Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/Tapped"), browse.getData());
    }

    /**
     * Inserts one entry whose title also serves as its guid and as the end of its link, then
     * returns the URI of the new row.
     */
    private Uri store(long feedId, String title, String summary, String pubdate, String thumb) {
        final ContentValues values = new ContentValues();
        values.put("feed_id", feedId);
        values.put("guid", title);
        values.put("title", title);
        values.put("summary", summary);
        values.put("link", "http://127.0.0.1/" + title);
        values.put("pubdate", pubdate);
        values.put("thumb", thumb);
        return app.getContentResolver().insert(EntryUris.CONTENT_URI, values);
    }

    private static PullToRefreshListView pullView(FeedListActivity activity) {
        // The pull view is the list's direct parent.
        return (PullToRefreshListView) activity.findViewById(android.R.id.list).getParent();
    }

    /** The action at the first y, then a MOVE to each further y. */
    private static void touch(PullToRefreshListView pull, int action, int... ys) {
        for (int i = 0; i < ys.length; i++) {
            // Each event's time is its index, and every event is at x 10.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? action : MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
    }

    /** Runs the main looper until the header has scrolled to y: HeaderScroller times itself by the wall clock. */
    private static void settle(PullToRefreshListView pull, int y) throws InterruptedException {
        // Gives up after 50 rounds of 10 ms, and callers then assert the scroll themselves.
        for (int i = 0; i < 50 && pull.getScrollY() != y; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void idle() {
        // Advances the main looper by 100 ms, so tasks posted with short delays run as well.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String label(PullToRefreshListView pull) {
        return ((TextView) pull.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static ImageView thumb(ListView list, int row) {
        return (ImageView) list.getChildAt(row).findViewById(R.id.thumbnail);
    }
}
