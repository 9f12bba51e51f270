/*
 * Shows one feed's stored entries, newest first, in a pull-to-refresh list, and starts RssService
 * to fetch that feed. A cursor on the entries provider backs EntryListAdapter, and any change the
 * adapter reports ends the pull animation. The content_action preference decides whether a tap
 * opens the in-app entry screen in one of two styles or sends the link to another app. Subclasses
 * supply the feed id, the URL resource and the refresh callback, and the ad manager follows the
 * lifecycle.
 */
package com.mivorio.dev345680.app337296;

import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entry list of one feed, refreshed by pulling the list down. Each feed screen names its feed
 * id, its feed URL resource and its refresh callback.
 */
public abstract class FeedListActivity extends SherlockActivity implements AdapterView.OnItemClickListener {

    /**
     * The feed_id value whose rows this screen lists and whose feed it asks the service to fetch.
     */
    private final long feedId;
    private final int feedUrlResId;
    private PullToRefreshListView pullList;
    private EntryListAdapter adapter;

    /**
     * Subclasses pass their constants here. The system creates activities through a no-argument
     * constructor, so each subclass needs one that calls this.
     */
    FeedListActivity(long feedId, int feedUrlResId) {
        this.feedId = feedId;
        this.feedUrlResId = feedUrlResId;
    }

    /**
     * Called once, in onCreate. The callback it returns runs when a pull is released past the
     * header.
     */
    abstract Refreshable newRefreshCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code with no attributes and used as the whole content view.
        pullList = new PullToRefreshListView(this, null);
        setContentView(pullList);
        getSupportActionBar().setDisplayHomeAsUpEnabled(
                new HomeUpChecker().shouldUseHomeAsUp(this, getString(R.string.nav_mode)));
        final ListView list = pullList.getRefreshableView();
        // Selects only this feed's rows, using the shared projection and newest-first order.
        final Cursor cursor = getContentResolver().query(EntryUris.CONTENT_URI, EntryUris.PROJECTION,
                "feed_id = ?", new String[] {String.valueOf(feedId)}, EntryUris.SORT_ORDER);
        adapter = new EntryListAdapter(this, cursor, list, R.layout.entry_list_item, (byte) 0);
        // A background fetch that changes the data makes the adapter report a change, which is
        // what ends the refresh. onRefreshComplete does nothing unless a pull or refresh is under
        // way.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pullList.onRefreshComplete();
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        pullList.setOnRefreshListener(newRefreshCallback());
        // Starts an unforced fetch every time the activity is created, including after a
        // configuration change.
        reload(false);
    }

    /**
     * Fetches the feed from the preference feed_url_&lt;id&gt; when set, else from the feed's URL
     * resource.
     */
    void reload(boolean force) {
        // The preference key carries the feed id, so feed 3 reads feed_url_3, and each feed can be
        // given its own URL.
        final String url = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("feed_url_" + feedId, getString(feedUrlResId));
        startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_FEED_ID, feedId)
                .putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_FORCE, force));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the preference is unset, SHOW_RSS_CONTENT is used. A stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        final ContentAction action = ContentAction.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("content_action", ContentAction.SHOW_RSS_CONTENT.name()));
        // ContentActionSwitchMap.map turns the action's ordinal into the case number below. Cases
        // 1 and 2 open the entry screen with display style 0 or 1, case 3 opens the link, and any
        // other value does nothing.
        switch (ContentActionSwitchMap.map[action.ordinal()]) {
            case 1:
                openEntry(id, 0);
                break;
            case 2:
                openEntry(id, 1);
                break;
            case 3:
                // The adapter's cursor is moved to the tapped position to read its link.
                // getColumnIndexOrThrow needs link in the projection, and EntryUris.PROJECTION
                // includes it.
                final Cursor cursor = adapter.getCursor();
                cursor.moveToPosition(position);
                ExternalLinkOpener.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
                break;
            default:
                break;
        }
    }

    private void openEntry(long entryId, int displayStyle) {
        // The entry screen receives the feed id, the tapped row's id and the display style as
        // extras.
        ActivityLauncher.startIntent(this, new Intent(this, RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_FEED_ID, feedId)
                .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, entryId)
                .putExtra(RSSClassicContentActivity.EXTRA_DISPLAY_STYLE, displayStyle));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes to the manifest's parent activity. CLEAR_TOP brings an existing instance
            // lower in the task to the front instead of stacking a new one. When no parent is
            // declared, the base class handles home.
            final String upTarget = ConnectivityHelper.getUpTarget(this);
            if (upTarget != null) {
                ActivityLauncher.startIntent(this, new Intent().setClassName(this, upTarget)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ads are started after the base class has started.
        AdNetworkManager.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdNetworkManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Ads are released first. The adapter's cursor is then closed before the base class tears
        // down.
        AdNetworkManager.onDestroy(this);
        // Closes the list's cursor.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
