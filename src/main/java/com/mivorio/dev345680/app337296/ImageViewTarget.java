/*
 * Sets a loaded drawable on an ImageView only if the view still carries the Integer tag it had
 * when the request was made.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
    /**
     * Held softly, so the view can be collected before delivery, in which case delivery does
     * nothing.
     */
    private final SoftReference<ImageView> viewRef;
    private final int tagValue;

    public ImageViewTarget(final ImageView v, final int tagVal) {
        this.viewRef = new SoftReference<>(v);
        this.tagValue = tagVal;
    }

    @Override
    public final void onDrawableLoaded(final Drawable drawable) {
        final ImageView v = this.viewRef.get();
        if (v != null) {
            final Object tag = v.getTag();
            if (tag != null && tag instanceof Integer) {
                if (((Integer) tag) == this.tagValue) {
                    // Clearing the tag makes a second delivery for the same value do nothing, and
                    // a view retagged for another icon ignores this one.
                    v.setTag(null);
                    v.setImageDrawable(drawable);
                }
            }
        }
    }
}
