/*
 * Feed list screen for feed 52147 with its URL string; refreshes go through FeedReloadCallbackC.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 52147.
 */
public final class Rss52147 extends FeedListActivity {

    public Rss52147() {
        super(52147, R.string.feed_url_52147);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackC(this);
    }
}
