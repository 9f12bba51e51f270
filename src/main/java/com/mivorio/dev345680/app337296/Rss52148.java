/*
 * Feed list screen for feed 52148 with its URL string; refreshes go through FeedReloadCallbackD.
 */
package com.mivorio.dev345680.app337296;

/**
 * The entry list of feed 52148.
 */
public final class Rss52148 extends FeedListActivity {

    public Rss52148() {
        super(52148, R.string.feed_url_52148);
    }

    @Override
    Refreshable newRefreshCallback() {
        return new FeedReloadCallbackD(this);
    }
}
