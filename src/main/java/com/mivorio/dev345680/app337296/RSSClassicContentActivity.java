/*
 * Shows one feed's stored entries as swipeable pages, opened on the entry the caller chose, with a
 * share item that follows the current page. onCreate queries every entry of the feed into one
 * cursor. The pager adapter, the share check and the menu all read that cursor, and it is closed
 * only in onDestroy. Each page change invalidates the menu, so onPrepareOptionsMenu rebuilds the
 * share intent and its visibility for the new page. The ad network hooks track the activity's
 * start, pause and destroy.
 */
package com.mivorio.dev345680.app337296;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * A pager of one feed's entries, opened at the chosen one, with a share menu.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareVisibilityCheck {

    static final String EXTRA_FEED_ID = "feed_id";
    static final String EXTRA_ENTRY_ID = "entry_id";
    static final String EXTRA_DISPLAY_STYLE = "display_style";

    /**
     * 0 shows each entry's HTML, 1 loads each entry's link.
     */
    int displayStyle;
    /**
     * Several readers move this cursor's position, so every read must move to the row it wants
     * first, as currentString does.
     */
    private Cursor cursor;
    private ViewPager pager;
    private ShareActionProvider shareProvider;

    /**
     * The entry's content, else its summary.
     */
    static String getEntryContent(Cursor cursor) {
        // getColumnIndexOrThrow throws if the projection lacks the column. An empty content string
        // falls back to the summary, just as null does.
        final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        return content != null && !content.equals("") ? content
                : cursor.getString(cursor.getColumnIndexOrThrow("summary"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        displayStyle = intent.getIntExtra(EXTRA_DISPLAY_STYLE, 0);
        // If the feed id extra is missing, the query runs for feed 0.
        cursor = getContentResolver().query(EntryUris.CONTENT_URI, EntryUris.PROJECTION, "feed_id = ?",
                new String[] {String.valueOf(intent.getLongExtra(EXTRA_FEED_ID, 0))}, EntryUris.SORT_ORDER);
        pager = new ViewPager(this);
        pager.setId(R.id.pager);
        setContentView(pager);
        pager.setAdapter(new RSSContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // Column 0 of each row is compared with the requested entry id. If no row matches, or the
        // extra is missing and reads -1, the pager stays on page 0. Passing false jumps there
        // without animation.
        final long entryId = intent.getLongExtra(EXTRA_ENTRY_ID, -1);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (cursor.getLong(0) == entryId) {
                pager.setCurrentItem(cursor.getPosition(), false);
                break;
            }
        }
        // The listener is attached after the initial jump, so that jump does not invalidate the
        // menu.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * Sharing is available when the current entry has a link.
     */
    @Override
    public boolean isAvailable() {
        final String link = currentString("link");
        // An empty link counts as no link.
        return link != null && !link.equals("");
    }

    private String currentString(String column) {
        // Returns null when the current page has no row, for example when the feed has no entries.
        return cursor.moveToPosition(pager.getCurrentItem())
                ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A fresh provider is made whenever the menu is created. onPrepareOptionsMenu depends on
        // this having run first, because shareProvider starts as null.
        shareProvider = new ShareActionProvider(this);
        shareProvider.setShareVisibilityCheck(this);
        final MenuItem item = menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setActionProvider(shareProvider);
        return true;
    }

    /**
     * The share intent follows the current page: its title and link.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each of the three currentString calls moves the cursor to the current page again before
        // it reads.
        shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, currentString("title"))
                .putExtra(Intent.EXTRA_TEXT, currentString("title") + " " + currentString("link")));
        // The provider decides visibility. This activity is registered with it as the
        // ShareVisibilityCheck.
        menu.findItem(R.id.menu_share).setVisible(shareProvider.isVisible());
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdNetworkManager.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdNetworkManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AdNetworkManager.onDestroy(this);
        // The cursor is closed after the ad hook and before the superclass tears the activity
        // down.
        cursor.close();
        super.onDestroy();
    }
}
