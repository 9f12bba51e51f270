/*
 * Turns a refresh request into reload(true) on the wrapped feed, every time.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackC implements Refreshable {
    final Rss52147 feed;

    FeedReloadCallbackC(final Rss52147 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
