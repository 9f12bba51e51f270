/*
 * Declares three constants naming how an entry's content may be shown.
 */
package com.mivorio.dev345680.app337296;

public enum ContentAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
