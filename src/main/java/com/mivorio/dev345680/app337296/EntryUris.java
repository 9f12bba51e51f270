/*
 * Constants shared by the provider and its clients: the authority used by both the matcher and the
 * URIs, the table URI, a column list and a sort order.
 */
package com.mivorio.dev345680.app337296;

import android.net.Uri;

/**
 * Addresses of the entries served by {@link EntryProvider}.
 */
public final class EntryUris {

    public static final String AUTHORITY = "com.mivorio.dev345680.app337296.entries";

    /**
     * Appending a numeric id gives the entries/# form, which names one row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");

    /**
     * The columns that entry lists and the entry screen read.
     */
    static final String[] PROJECTION = {
            "_id", "title", "summary", "link", "content", "pubdate", "thumb", "media_link"
    };

    /**
     * Newest first.
     */
    static final String SORT_ORDER = "pubdate DESC";
}
