package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Provides fragments showing RSS content for the supplied cursor.
 */
public final class RSSContentPagerAdapter extends CursorPagerAdapter {

    /*
     * The parent activity; its display setting is passed on to each fragment.
     */
    final RSSClassicContentActivity activity;

    /**
     * Creates RSSContentPagerAdapter.
     * 
     * @param context
     * @param fm
     * @param cursor
     */
    public RSSContentPagerAdapter(RSSClassicContentActivity activity, Context context,
            FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }

    /**
     * Creates the {@link Fragment} for the entry at the cursor's current position.
     * 
     * @param cursor The cursor positioned at the entry.
     * @return a fragment showing the entry.
     */
    @Override
    public final Fragment getItem(Cursor cursor) {

        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the title,
        // link or pubdate column.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));

        String html = RSSClassicContentActivity.getEntryContent(cursor);

        // dateText stays empty when pubdate is null or empty, or when DateUtils.parseDate returns
        // null.
        String dateText = "";
        String date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (date != null && !date.equals("")) {

            Date pubDate = DateUtils.parseDate(date);
            Date currentDate = new Date();
            if (pubDate != null) {
                dateText = DateUtils.formatRelative(pubDate, currentDate);
            }
        }

        // displayStyle is read from the activity each time a fragment is built. A later change
        // only reaches fragments created after it.
        return RSSContentFragment.newInstance(title, url, html, dateText,
                activity.displayStyle);
    }
}
