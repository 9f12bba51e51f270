/*
 * Robolectric tests of RSSClassicContentActivity that put entries into the entries provider with
 * insert and then launch the activity for feed 7 through open. They drive the ViewPager, the
 * page's WebViewClient and the options menu, and check what each page shows or which intent gets
 * started. The page, text and web helpers find views inside the fragment at a pager position.
 * Moving the pager also changes which entry the menu acts on, so the share test must call page
 * before it calls prepareMenu.
 */
package com.mivorio.dev345680.app337296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest {

    /**
     * Writes one entry row through the content resolver and returns the new id, read from the last
     * segment of the returned URI. Titles that start with "Other" go to feed 8, which open never
     * shows; all other titles go to feed 7.
     */
    private static long insert(String title, String link, String summary, String content, int minutesAgo) {
        // The fixed pattern, US locale and UTC zone make the stored pubdate the same on every
        // machine; the "2 hours ago" check depends on the activity reading it back as UTC.
        final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        final ContentValues v = new ContentValues();
        v.put("feed_id", title.startsWith("Other") ? 8L : 7L);
        v.put("guid", title);
        v.put("title", title);
        v.put("summary", summary);
        v.put("link", link);
        v.put("content", content);
        // The long literal keeps the product in long arithmetic; for example 120 minutes gives
        // 7,200,000 ms before now.
        v.put("pubdate", f.format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        final Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(EntryUris.CONTENT_URI, v);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Opens the activity on feed 7 at the given entry. Style 0 makes a page load its entry's
     * content as HTML with the link as base URL, and style 1 makes it load the link itself, as the
     * first test checks.
     */
    private static RSSClassicContentActivity open(long entryId, int style) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_FEED_ID, 7L)
                .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, entryId)
                .putExtra(RSSClassicContentActivity.EXTRA_DISPLAY_STYLE, style);
        // setup() runs the activity through create, start and resume, so the pager and its first
        // pages exist before the view lookups.
        return Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
    }

    private static View page(RSSClassicContentActivity activity, int position) {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Passing false jumps without a smooth scroll, so the current item changes at once; the
        // share test relies on this to make another entry current.
        pager.setCurrentItem(position, false);
        // The cast assumes the adapter's items are support Fragments; the view comes from the
        // fragment that the adapter returns for that position.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ShadowWebView web(View page) {
        return shadowOf((WebView) page.findViewById(R.id.content_webview));
    }

    /**
     * Feed 7 gets Newest, Middle and Oldest, inserted out of order, plus one feed 8 row. The pager
     * shows feed 7 newest first, so Middle is at index 1 and Oldest at index 2.
     */
    @Test
    public void pagerShowsChosenEntryThenTheNextAndStyleOneLoadsTheLink() {
        insert("Oldest", "http://127.0.0.1/c", "summary c", "", 180);
        insert("Newest", "http://127.0.0.1/a", "sa", "<p>a</p>", 60);
        insert("Other feed", "http://127.0.0.1/o", "so", "o", 150);
        final long middle = insert("Middle", "http://127.0.0.1/b", "sb", "<p>b</p>", 120);
        final RSSClassicContentActivity activity = open(middle, 0);

        // Reading the current item instead of using 1 checks that the pager opens on the chosen
        // entry.
        final View current = page(activity, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Middle", text(current, R.id.content_title));
        // Middle was inserted 120 minutes back, which shows as "2 hours ago".
        assertEquals("2 hours ago", text(current, R.id.content_date));
        final ShadowWebView.LoadDataWithBaseURL loaded = web(current).getLastLoadDataWithBaseURL();
        assertEquals("http://127.0.0.1/b", loaded.baseUrl);
        assertEquals("<p>b</p>", loaded.data);

        // The feed 8 row, 150 minutes old, would fall between Middle and Oldest if it were listed,
        // so finding Oldest at index 2 shows that only feed 7 is paged.
        final View next = page(activity, 2);
        assertEquals("Oldest", text(next, R.id.content_title));
        // Oldest has empty content, so its page loads the summary instead.
        assertEquals("summary c", web(next).getLastLoadDataWithBaseURL().data);

        // A second activity with style 1 loads Middle's link through loadUrl instead of loading
        // its HTML.
        assertEquals("http://127.0.0.1/b", web(page(open(middle, 1), 1)).getLastLoadedUrl());
    }

    /**
     * Checks that the client passes tel, mailto, geo and market URLs to other apps. An http URL
     * opens in a browser only when the hit test reports a tapped anchor; otherwise the WebView
     * loads it itself. The progress view is visible from page start until page finish.
     */
    @Test
    public void webViewClientRoutesLinksAndShowsProgress() {
        final RSSClassicContentActivity activity = open(insert("T", "http://127.0.0.1/t", "s", "c", 1), 0);
        final View page = page(activity, 0);
        final WebView webView = (WebView) page.findViewById(R.id.content_webview);
        final ShadowWebView shadow = shadowOf(webView);
        final WebViewClient client = shadow.getWebViewClient();
        final String[][] cases = {
                {"tel:123", Intent.ACTION_DIAL}, {"mailto:a@b.c", Intent.ACTION_VIEW},
                {"geo:1,2", Intent.ACTION_VIEW}, {"market://details?id=x", Intent.ACTION_VIEW}};
        for (String[] c : cases) {
            assertTrue(client.shouldOverrideUrlLoading(webView, c[0]));
            // getNextStartedActivity removes the intent from the queue, so each case checks only
            // its own intent.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[1], started.getAction());
            assertEquals(c[0], started.getDataString());
        }

        // The shadow's hit test result tells the client what the user touched; SRC_ANCHOR_TYPE
        // counts as a tapped link.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/tapped"));
        final Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/tapped", browser.getDataString());

        // With UNKNOWN_TYPE, for example a redirect, the client still returns true but loads the
        // URL into the same WebView and starts no activity.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/redirect"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://127.0.0.1/redirect", shadow.getLastLoadedUrl());

        final View progress = page.findViewById(R.id.content_progress);
        client.onPageStarted(webView, "http://127.0.0.1/t", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, "http://127.0.0.1/t");
        assertEquals(View.GONE, progress.getVisibility());
    }

    /**
     * Two packages accept ACTION_SEND with text/plain. The share submenu lists both, and the chat
     * target comes first even though mail was added first. The text sent is the current entry's
     * title and link. The share item is hidden for an entry with no link.
     */
    @Test
    public void shareMenuListsTargetsAndSendsTheCurrentEntry() throws Exception {
        final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : new String[] {"org.example.mail", "org.example.chat"}) {
            final ComponentName target = new ComponentName(pkg, pkg + ".Share");
            pm.addActivityIfNotPresent(target);
            final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("text/plain");
            pm.addIntentFilterForActivity(target, filter);
        }
        final long first = insert("First", "http://127.0.0.1/1", "s", "c", 60);
        insert("Second", "http://127.0.0.1/2", "s", "c", 120);
        // An entry with a null link; at index 2 it is the current entry when the share item is
        // expected to be hidden.
        insert("No link", null, "s", "c", 180);
        final RSSClassicContentActivity activity = open(first, 0);

        assertEquals("First http://127.0.0.1/1", shareWithSecondTarget(activity));
        // Moving the pager to index 1 makes Second the entry that the next menu shares.
        page(activity, 1);
        assertEquals("Second http://127.0.0.1/2", shareWithSecondTarget(activity));
        page(activity, 2);
        assertFalse(prepareMenu(activity).findItem(R.id.menu_share).isVisible());
    }

    /**
     * Opens the share submenu on a fresh menu and expects exactly the two registered targets. It
     * picks the second one and returns the EXTRA_TEXT of the ACTION_SEND intent that was started,
     * after checking that the intent names the mail component.
     */
    private static String shareWithSecondTarget(RSSClassicContentActivity activity) {
        final MenuBuilder menu = prepareMenu(activity);
        assertTrue(menu.findItem(R.id.menu_share).isVisible());
        // The share item is invoked, as a tap would, before its submenu is read.
        menu.performIdentifierAction(R.id.menu_share, 0);
        final SubMenu sub = menu.findItem(R.id.menu_share).getSubMenu();
        assertEquals(2, sub.size());
        assertEquals("org.example.chat.Share org.example.mail.Share",
                sub.getItem(0).getTitle() + " " + sub.getItem(1).getTitle());
        sub.performIdentifierAction(sub.getItem(1).getItemId(), 0);
        final Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("org.example.mail.Share", sent.getComponent().getClassName());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Calls the activity's panel callbacks on a new MenuBuilder each time, so visibility and share
     * targets reflect the entry that is current when it is called. The null view argument stands
     * for the panel view.
     */
    private static MenuBuilder prepareMenu(RSSClassicContentActivity activity) {
        final MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }
}
