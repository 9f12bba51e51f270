package com.mivorio.dev345680.app337296;

/**
 * Interface to interact with elements that can be pulled to refresh.
 */
public interface Refreshable {

    /**
     * Called when refreshing.
     */
    void refresh();
}
