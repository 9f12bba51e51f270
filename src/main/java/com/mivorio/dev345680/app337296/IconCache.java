package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;

/**
 * Drawable store keyed by the icon indexes that IconWorker passes as request.iconIndex.
 */
public interface IconCache {

    Drawable get(int key);

    void put(int key, Drawable drawable);

    boolean contains(int key);
}
