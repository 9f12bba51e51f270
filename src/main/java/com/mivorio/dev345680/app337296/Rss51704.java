/*
 * Feed list screen for feed 51704 with its URL string; refreshes go through FeedReloadCallbackA.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 51704.
 */
public final class Rss51704 extends FeedListActivity {

    public Rss51704() {
        super(51704, R.string.feed_url_51704);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackA(this);
    }
}
