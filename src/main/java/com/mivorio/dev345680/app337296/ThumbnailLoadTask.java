package com.mivorio.dev345680.app337296;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Fetches and sets a bitmap in an ImageView.
 */
final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {

    final EntryListAdapter adapter;
    private final WeakReference<ImageView> imageViewRef;
    private Uri uri;

    /**
     * Creates load task and sets the view.
     * 
     * @param adapter
     * @param imageView The {@link android.widget.ImageView} in which to set the bitmap.
     */
    public ThumbnailLoadTask(EntryListAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        // Use a WeakReference to ensure the ImageView can be garbage collected.
        imageViewRef = new WeakReference<>(imageView);
    }

    /**
     * @param uri
     */
    private Bitmap loadBitmap(Uri... uri) {
        Bitmap bm = null;
        // Only the first argument is read.
        this.uri = uri[0]; // Store the URI for caching.
        try {
            // The entry's content URI is opened through the ContentResolver, and its provider
            // supplies the image stream.
            InputStream is = adapter.context.getContentResolver().openInputStream(this.uri);
            BufferedInputStream bis = new BufferedInputStream(is, 4096);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
        }
        // This returns null on any failure, including data BitmapFactory cannot decode.
        // onPostExecute then shows the default image.
        return bm;
    }

    /**
     * Fetches the bitmap in a background thread.
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Bitmap doInBackground(Uri... uris) {
        return loadBitmap(uris);
    }

    /**
     * Caches the bitmap and sets it in the UI thread if the image view still belongs to this
     * task; the task is cleared from the view in either case.
     * 
     * @see android.os.AsyncTask#onPostExecute(Object)
     */
    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        // The bitmap is cached even when the view has been recycled, so the next bind for this
        // entry finds it.
        if (bitmap != null) {
            // Cache the bitmap.
            adapter.bitmapCache.put(uri.toString(), new SoftReference<>(bitmap));
        }
        if (imageViewRef != null) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                // Only set the bitmap if this task is still attached to the image view.
                // Otherwise the view has been recycled for another list position.
                if (this == imageView.getTag()) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // Set default image.
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the view as having no load in flight.
                    imageView.setTag(null);
                }
            }
        }
    }
}
