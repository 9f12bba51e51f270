/*
 * Feed list screen for feed 52149 with its URL string; refreshes go through FeedReloadCallbackE.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 52149.
 */
public final class Rss52149 extends FeedListActivity {

    public Rss52149() {
        super(52149, R.string.feed_url_52149);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackE(this);
    }
}
