/*
 * Feed list screen for feed 52145 with its URL string; refreshes go through FeedReloadCallbackB.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 52145.
 */
public final class Rss52145 extends FeedListActivity {

    public Rss52145() {
        super(52145, R.string.feed_url_52145);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackB(this);
    }
}
