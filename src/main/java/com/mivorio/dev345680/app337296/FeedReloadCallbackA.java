/*
 * Forwards each refresh() call to the held feed's reload, always passing true.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackA implements Refreshable {
    final Rss51704 feed;

    FeedReloadCallbackA(final Rss51704 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
