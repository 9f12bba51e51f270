/*
 * Lets the share provider ask whether its menu item should show.
 */
package com.mivorio.dev345680.app337296;

/**
 * Answers whether the share item should be visible.
 */
public interface ShareVisibilityListener {

    boolean isVisible();
}
