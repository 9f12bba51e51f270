package com.mivorio.dev345680.app337296;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * A class for holding views in a list item.
 * Each item has four views and the entry id associated with it.
 */
public final class EntryViewHolder {
    /**
     * The title view of the entry.
     */
    TextView titleView = null;

    /**
     * The summary view of the entry.
     */
    TextView summaryView = null;

    /**
     * The date view of the entry.
     */
    TextView dateView = null;

    /**
     * The thumb view of the entry.
     */
    ImageView thumbView = null;

    /**
     * bindView sets this from the _id column and onContentChanged reads it. It is 0 until the view
     * is first bound.
     */
    int entryId = 0;

    /**
     * Creates a new EntryViewHolder instance.
     */
    protected EntryViewHolder() {
    }
}
