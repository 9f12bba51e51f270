/*
 * Refreshable adapter: every refresh() triggers reload(true) on the feed given at construction.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackB implements Refreshable {
    final Rss52145 feed;

    FeedReloadCallbackB(final Rss52145 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
