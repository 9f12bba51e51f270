/*
 * IconCache backed by Picasso's LruCache that stores bitmaps under the decimal string of each icon
 * id, so id 42 uses key "42". Drawables are turned into bitmaps on put and wrapped again on get,
 * using the Resources of a weakly held Context.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {

    private WeakReference<Context> contextRef = null;
    private final LruCache cache;

    public LruIconCache(Context context) {
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable get(int id) {
        final Bitmap bmp = this.cache.get(Integer.toString(id));
        final Context context;
        final Resources res;
        if (this.contextRef != null && (context = this.contextRef.get()) != null) {
            res = context.getResources();
        } else {
            res = null;
        }
        // Each get builds a new BitmapDrawable, and returns null when the bitmap is absent or the
        // Context has been collected.
        return bmp != null && res != null ? new BitmapDrawable(res, bmp) : null;
    }

    @Override
    public final void put(int id, Drawable drawable) {
        final Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable that is not a BitmapDrawable is drawn onto an ARGB_8888 bitmap at its
            // intrinsic size; one with no intrinsic size (-1) becomes 1x1.
            final int dw = Math.max(drawable.getIntrinsicWidth(), 1);
            final int dh = Math.max(drawable.getIntrinsicHeight(), 1);
            bmp = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
            final Canvas cnv = new Canvas(bmp);
            drawable.setBounds(0, 0, cnv.getWidth(), cnv.getHeight());
            drawable.draw(cnv);
        }
        if (bmp != null) {
            this.cache.set(Integer.toString(id), bmp);
        }
    }

    @Override
    public final boolean contains(int id) {
        // Checks only the stored bitmap, so this can be true while get returns null because the
        // Context is gone.
        final Bitmap bmp = this.cache.get(Integer.toString(id));
        return (bmp != null);
    }
}
