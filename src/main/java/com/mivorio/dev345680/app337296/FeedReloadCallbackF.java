/*
 * Relays refresh() to the feed it was built with, as reload(true) each time.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackF implements Refreshable {
    final Rss52150 feed;

    FeedReloadCallbackF(final Rss52150 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
