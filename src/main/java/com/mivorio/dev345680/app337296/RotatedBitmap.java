/*
 * Keeps a bitmap, a rotation in degrees, and the size of the box the bitmap fills once it is
 * rotated.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int width;
    int height;
    int rotatedWidth;
    int rotatedHeight;
    int rotation = 0;

    public RotatedBitmap() {
        setBitmap(null);
    }

    /**
     * Maps the bitmap's rectangle through a centred rotation and keeps the bounds, so a 100x50
     * bitmap at 90 degrees gives about 50x100; only setBitmap calls this.
     */
    void updateRotatedSize() {
        Matrix matrix = new Matrix();
        matrix.preTranslate(-width / 2, -height / 2);
        matrix.postRotate(rotation);
        matrix.postTranslate(width / 2, width / 2);
        RectF r = new RectF(0f, 0f, width, height);
        matrix.mapRect(r);

        rotatedWidth = (int) r.width();
        rotatedHeight = (int) r.height();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves the earlier sizes in place.
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            updateRotatedSize();
        }
    }
}
