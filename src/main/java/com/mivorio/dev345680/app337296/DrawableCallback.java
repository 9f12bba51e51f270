/*
 * Receives each icon drawable handed out by the icon delivery runnables.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable d);
}
