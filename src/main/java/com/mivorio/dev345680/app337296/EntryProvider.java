/*
 * A content provider over one SQLite table of feed entries. The matcher resolves a URI to the
 * whole table or to one row by id. where and whereArgs fold that id into the caller's selection,
 * so query and update share one path. Every write notifies the table URI, which every query cursor
 * watches, so open lists hear about inserts and updates. openFile finds the entry's image URL
 * through its own query, downloads the image once into the cache dir under the entry id, and
 * returns a read-only descriptor.
 */
package com.mivorio.dev345680.app337296;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stores the feeds' entries, and serves each entry's thumbnail image from its entry URI.
 */
public final class EntryProvider extends ContentProvider {

    private static final int ENTRIES = 1;
    private static final int ENTRY_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(EntryUris.AUTHORITY, "entries", ENTRIES);
        // '#' matches only a numeric segment, so entries/abc gets NO_MATCH and is rejected.
        MATCHER.addURI(EntryUris.AUTHORITY, "entries/#", ENTRY_ID);
    }

    private SQLiteOpenHelper helper;

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Raising this version would call onUpgrade, which changes nothing.
            super(context, "entries.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // guid holds the key that FeedOwner matches stored rows on. pubdate is TEXT, so
            // sorting by it compares text.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER, guid TEXT, "
                    + "title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // The helper opens nothing yet: SQLiteOpenHelper creates or opens the database file on the
        // first getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * The selection of the URI: all entries, or the one entry whose id ends the URI.
     */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case ENTRIES:
                return selection;
            case ENTRY_ID:
                // Example: entries/7 with the selection title = ? becomes _id = ? AND (title = ?).
                // The parentheses stop an OR in the caller's selection from escaping the id test.
                return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
            default:
                // Both query and update reach this point for a URI that matches neither form.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * The selection's arguments, after the entry's id when the URI names one.
     */
    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != ENTRY_ID) {
            return selectionArgs;
        }
        // A null array counts as zero arguments, which leaves only the id.
        final int count = selectionArgs == null ? 0 : selectionArgs.length;
        final String[] args = new String[count + 1];
        // The id goes first because where puts its placeholder first. Example: entries/7 with the
        // arguments {x} gives {7, x}.
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A URI that matches neither form throws IllegalArgumentException from where.
        final Cursor cursor = helper.getReadableDatabase().query("entries", projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Even a single-entry cursor watches the table URI, so any insert or update re-notifies
        // every open cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), EntryUris.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table URI accepts inserts, and the table assigns the id through AUTOINCREMENT.
        if (MATCHER.match(uri) != ENTRIES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        final long id = helper.getWritableDatabase().insert("entries", null, values);
        getContext().getContentResolver().notifyChange(EntryUris.CONTENT_URI, null);
        return ContentUris.withAppendedId(EntryUris.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Uses the same selection rules as query. Observers are notified even when no row changed.
        final int count = helper.getWritableDatabase().update("entries", values, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(EntryUris.CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every delete throws, so a stored entry stays for the life of the database.
        throw new UnsupportedOperationException("Entries are not deleted");
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for either URI form.
        return null;
    }

    /**
     * The entry's thumbnail image (its thumb, else its media link), downloaded once into the cache
     * dir.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only a single-entry URI has a file. FileNotFoundException is used because it is the
        // checked exception that openFile declares.
        if (MATCHER.match(uri) != ENTRY_ID) {
            throw new FileNotFoundException("Not an entry: " + uri);
        }
        // The cache file is named by entry id alone. Once it exists, later calls reuse it even if
        // the entry's thumb column has changed.
        final File file = new File(getContext().getCacheDir(), "thumb_" + ContentUris.parseId(uri));
        if (!file.exists()) {
            download(imageUrl(uri), file);
        }
        // The mode argument is not read; the file is always opened read-only.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String imageUrl(Uri uri) throws FileNotFoundException {
        // Runs this provider's own query with the entry URI. An unknown id gives an empty cursor
        // and leads to the exception below.
        final Cursor cursor = query(uri, new String[] {"thumb", "media_link"}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Columns 0 and 1 are thumb and media_link, in projection order. The first one
                // that is neither null nor empty wins.
                for (int i = 0; i < 2; i++) {
                    if (cursor.getString(i) != null && !cursor.getString(i).equals("")) {
                        return cursor.getString(i);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        throw new FileNotFoundException("No thumbnail for " + uri);
    }

    private static void download(String url, File file) throws FileNotFoundException {
        // The download goes to a .part file that is renamed only after the whole body has arrived.
        // A broken download therefore leaves no file that the exists check in openFile would take
        // as complete.
        final File partial = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(partial)) {
            final byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Each pass copies the n bytes just read,
            // which may be fewer than the buffer holds.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The partial file is removed, and the IOException is rethrown as the
            // FileNotFoundException that openFile declares.
            partial.delete();
            throw new FileNotFoundException("Thumbnail download failed: " + e);
        }
        partial.renameTo(file);
    }
}
