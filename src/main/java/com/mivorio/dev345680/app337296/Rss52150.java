/*
 * Feed list screen for feed 52150 with its URL string; refreshes go through FeedReloadCallbackF.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 52150.
 */
public final class Rss52150 extends FeedListActivity {

    public Rss52150() {
        super(52150, R.string.feed_url_52150);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackF(this);
    }
}
