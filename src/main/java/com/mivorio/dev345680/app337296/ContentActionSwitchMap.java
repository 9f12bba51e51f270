/*
 * Maps each ContentAction ordinal to a case number from 1 to 3 in the static array, filled once
 * when the class initializes. Each store is wrapped so a NoSuchFieldError for an absent constant
 * leaves that slot at zero.
 */
package com.mivorio.dev345680.app337296;

final class ContentActionSwitchMap {
    static final int[] map = new int[ContentAction.values().length];

    static {
        try {
            map[ContentAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
