/*
 * Binds rows of an RSS entry cursor to list item views. newView inflates the layout and caches its
 * child views in an EntryViewHolder tag, and bindView fills in the title, summary, relative date
 * and, when enabled, a thumbnail. Thumbnails come first from the static soft-reference
 * bitmapCache, keyed by entry content URI. On a miss, a ThumbnailLoadTask is started and stored as
 * the ImageView's tag, and it fills the cache and the view when done. When the cursor's data
 * changes, onContentChanged records the entry id of the top visible row before requery and scrolls
 * back to that entry afterwards.
 */
package com.mivorio.dev345680.app337296;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A custom {@link android.widget.CursorAdapter} for backing list of RSS feed entries.
 */
public final class EntryListAdapter extends CursorAdapter {

    /**
     * Transparent drawable that EmptyImageGetter returns for every inline image. Being static, one
     * instance is shared by all adapters.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Cache storing bitmap images with their string Uris as keys.
     */
    protected final static ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(15);
    /**
     * Passed to Html.fromHtml for titles, so img tags render as the transparent placeholder.
     */
    static Html.ImageGetter imageGetter = new EmptyImageGetter();
    /**
     * The context to use.
     */
    protected Context context;
    protected final LayoutInflater inflater;
    /**
     * Layout resource that newView inflates for each new row.
     */
    protected int layoutId;
    /**
     * Column indexes into the cursor provided in the constructor.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    /**
     * Column holding the thumbnail link. bindView only checks it for non-empty text before
     * starting a load from the entry URI.
     */
    protected int thumbColumn;
    protected int mediaLinkColumn;
    /**
     * When true, bindView tries media_link first and falls back to thumb if that is null or empty.
     * Defaults to false.
     */
    protected boolean preferMediaLink = false;
    /**
     * Set only by the thumbnail constructor; it gates thumbnail lookup in newView and loading in
     * bindView.
     */
    protected boolean showThumbnails = false;
    /**
     * newView resizes the thumbnail only when both thumbWidth and thumbHeight are non-zero; a zero
     * in either keeps the layout's own size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    /**
     * Identifiers for entry views defined in R.
     */
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    /**
     * Assigned only by the thumbnail constructor, so it stays 0 when showThumbnails is false.
     */
    protected int thumbViewId;

    /**
     * onContentChanged reads this list's scroll state to restore position; a null list skips that
     * restore.
     */
    protected ListView listView;
    /*
     * If true the date view is hidden.
     */
    protected boolean hideDate;
    /*
     * Adjust restored list position for header if present.
     */
    protected boolean hasHeader;

    /**
     * Initializes the adapter.
     * 
     * @param context
     * @param c
     * @param listView
     * @param layoutId
     */
    public EntryListAdapter(Context context, Cursor c, ListView listView, int layoutId) {
        // autoRequery true makes CursorAdapter observe the cursor and call onContentChanged when
        // its data changes.
        super(context, c, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must supply all eight of these.
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        this.listView = listView;
        hasHeader = false;
        hideDate = false;
    }

    /**
     * Initializes the adapter with thumbnails enabled.
     * 
     * @param context
     * @param c
     * @param listView
     * @param layoutId
     * @param marker
     */
    public EntryListAdapter(Context context, Cursor c, ListView listView, int layoutId, byte marker) {
        // The byte argument is never read; it only selects this overload. This overload matches
        // the other one except that it sets thumbViewId and enables thumbnails.
        super(context, c, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;

        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbViewId = R.id.thumbnail;
        showThumbnails = true;
        this.listView = listView;
        hasHeader = false;
        hideDate = false;
    }

    @Override
    public final void bindView(View convertView, Context ctx, Cursor cursor) {
        if (convertView == null || cursor == null) {
            return;
        }

        // The holder is created in newView; a view without one is left unbound.
        EntryViewHolder tag = (EntryViewHolder) convertView.getTag();
        if (tag != null) {
            // Stored so that onContentChanged can tell which entry sits at the top of the list.
            tag.entryId = cursor.getInt(idColumn);
            if (showThumbnails && tag.thumbView != null) {
                // Reset the task on ImageView if we have one running.
                ImageView imageView = tag.thumbView;
                if (imageView != null && cursor != null) {
                    // Clearing the tag detaches any task still running for this recycled view,
                    // because a task only sets its bitmap while it is still the view's tag.
                    imageView.setTag(null);
                    try {
                        // Both cache key and load source are the entry's content URI, for example
                        // id 42 gives CONTENT_URI followed by /42, not the thumbnail link.
                        Uri entryUri = ContentUris.withAppendedId(EntryUris.CONTENT_URI,
                                cursor.getInt(idColumn));
                        if (entryUri != null) {
                            // Check if the bitmap is cached.
                            Bitmap bm = null;
                            String key = entryUri.toString();
                            // The soft reference may have been cleared by the garbage collector. A
                            // cleared entry is removed so that a fresh load follows.
                            SoftReference<Bitmap> ref = bitmapCache.get(key);
                            if (ref != null) {
                                bm = ref.get();
                                if (bm == null) {
                                    // Remove cached ref if it exists and has expired.
                                    bitmapCache.remove(key);
                                }
                            }
                            if (bm != null) {
                                // Set in situ to image view.
                                imageView.setImageBitmap(bm);
                                imageView.setTag(null);
                            } else {
                                String thumbUrl = null;
                                if (preferMediaLink) {
                                    thumbUrl = cursor.getString(mediaLinkColumn);
                                }
                                if (thumbUrl == null || thumbUrl.equals("")) {
                                    thumbUrl = cursor.getString(thumbColumn);
                                }
                                // The link text is only checked for presence; the task reads the
                                // bitmap through the content resolver from entryUri.
                                if (thumbUrl != null && !thumbUrl.equals("")) {
                                    // Get fresh bitmap while task runs.
                                    imageView.setImageBitmap(null);
                                    ThumbnailLoadTask tlt = new ThumbnailLoadTask(this, imageView);
                                    // The tag marks this task as the view's owner; onPostExecute
                                    // compares against it before touching the view.
                                    imageView.setTag(tlt);
                                    tlt.execute(new Uri[] {entryUri});
                                } else {
                                    // Use the default image as we have none.
                                    imageView.setImageResource(R.drawable.rss_feed_default);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (tag.titleView != null) {
                String title = cursor.getString(titleColumn);
                if (title != null) {
                    // Titles are parsed as HTML, so tags and entities render, and images become
                    // the placeholder.
                    tag.titleView.setText(Html.fromHtml(title, imageGetter, null /* tagHandler */));
                } else {
                    tag.titleView.setText("");
                }
            }
            if (tag.summaryView != null) {
                String summary = cursor.getString(summaryColumn);
                if (summary != null) {
                    String title = cursor.getString(titleColumn);
                    // A summary that is empty or identical to the title is hidden to avoid a
                    // duplicate line.
                    if (summary.equals(title) || summary.equals("")) {
                        tag.summaryView.setVisibility(View.GONE);
                    } else {
                        // Only leading whitespace is stripped: "  Hello " becomes "Hello ".
                        String text = summary.replaceAll("^\\s+", "");
                        tag.summaryView.setText(text);
                        if (tag.summaryView.getVisibility() != View.VISIBLE) {
                            tag.summaryView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tag.summaryView.setVisibility(View.GONE);
                }
            }
            if (tag.dateView != null) {
                String date = cursor.getString(pubDateColumn);
                if (date != null && !date.equals("")) {

                    // A null parse result clears the text but leaves the view's visibility as it
                    // was.
                    Date pubDate = DateUtils.parseDate(date);
                    Date currentDate = new Date();
                    if (pubDate != null) {
                        tag.dateView.setText(DateUtils.formatRelative(pubDate, currentDate));
                        tag.dateView.setVisibility(View.VISIBLE);
                    } else {
                        tag.dateView.setText("");
                    }
                } else {
                    tag.dateView.setText("");
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, the ListView adds the row itself while the parent still
        // supplies its layout params.
        final View v = inflater.inflate(layoutId, parent, false);

        if (v != null) {
            EntryViewHolder tag = new EntryViewHolder();
            tag.titleView = (TextView) v.findViewById(titleViewId);
            tag.summaryView = (TextView) v.findViewById(descriptionViewId);
            tag.dateView = (TextView) v.findViewById(dateViewId);
            // Nulling dateView after hiding it makes bindView skip the date for this row from then
            // on.
            if (hideDate) {
                if (tag.dateView != null) {
                    tag.dateView.setVisibility(View.GONE);
                }
                tag.dateView = null;
            }
            if (showThumbnails) {
                tag.thumbView = (ImageView) v.findViewById(thumbViewId);
            } else {
                tag.thumbView = null;
            }
            // The thumbnail and, if the layout has one, its selector get the same fixed size,
            // centred.
            if (thumbWidth != 0 && thumbHeight != 0) {
                if (tag.thumbView != null) {
                    tag.thumbView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth,
                            thumbHeight, Gravity.CENTER));
                    ImageView thumbSelector = (ImageView) v.findViewById(R.id.thumbnail_selector);
                    if (thumbSelector != null) {
                        thumbSelector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth,
                                thumbHeight, Gravity.CENTER));
                    }
                }
            }
            v.setTag(tag);
        }
        return v;
    }

    /**
     * Attempts to preserve the currently selected entry in the list based on its _id by computing
     * its position in the list and the offset from the top of the screen.
     * 
     * @see android.widget.CursorAdapter#onContentChanged()
     */
    @Override
    protected final void onContentChanged() {
        // The capture must run before super.onContentChanged, because requery rebinds rows and
        // changes the holder of the first child.
        int firstPosition = 0;
        int currentId = -1;
        if (listView != null) {
            firstPosition = listView.getFirstVisiblePosition();
            // A header occupies list position 0, so subtracting one gives the adapter row. A
            // header at the top gives -1 and skips the capture.
            if (hasHeader) {
                firstPosition = firstPosition - 1;
            }
            if (firstPosition >= 0) {
                // Child 0 is the first visible row, whose holder carries the entry id set in
                // bindView.
                View childAtTop = listView.getChildAt(0);
                if (childAtTop != null) {
                    EntryViewHolder eld = (EntryViewHolder) childAtTop.getTag();
                    if (eld != null) {
                        currentId = eld.entryId;
                    }
                }
            }
        }
        // With autoRequery set, this requeries the cursor and notifies the list of the new data.
        super.onContentChanged();
        if (currentId != -1) {
            if (listView != null) {
                Cursor cursor = getCursor();
                // Linear scan of the new cursor, with count tracking the row index of each id.
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        int id = cursor.getInt(idColumn);
                        if (id == currentId) {
                            // Example with a header: the entry was adapter row 5 and first visible
                            // position 6. If it now sits at row 8 and the list still reports 6,
                            // then position = 8 - 5 + 6 = 9. The top child's old pixel offset is
                            // kept. An unmoved row needs no scroll.
                            if (count != firstPosition) {
                                int position = count - firstPosition
                                        + listView.getFirstVisiblePosition();
                                int ypos = 0;
                                View view = listView.getChildAt(0);
                                if (view != null) {
                                    ypos = view.getTop();
                                }
                                listView.setSelectionFromTop(position, ypos);
                            }
                            // Stops once found; if the id is gone, the list stays where requery
                            // left it.
                            return;
                        }
                        count++;
                    } while (cursor.moveToNext());
                }
            }
        }
    }
}
