/*
 * Each refresh() call is passed on as reload(true) to the stored feed.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackD implements Refreshable {
    final Rss52148 feed;

    FeedReloadCallbackD(final Rss52148 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
