/*
 * Refreshable bridge that answers every refresh() by calling reload(true) on its feed.
 */
package com.mivorio.dev345680.app337296;

final class FeedReloadCallbackE implements Refreshable {
    final Rss52149 feed;

    FeedReloadCallbackE(final Rss52149 feed) {
        this.feed = feed;
    }

    @Override
    public void refresh() {
        feed.reload(true);
    }
}
