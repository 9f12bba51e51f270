/*
 * Posted by IconWorker to answer a request from the cache. The cache is read only when run()
 * executes, so no callback fires if the entry is missing by then or the request has no callback.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;

final class CachedDelivery implements Runnable {

    final IconWorker worker;
    final IconRequest request;

    CachedDelivery(IconWorker worker, IconRequest request) {
        this.worker = worker;
        this.request = request;
    }

    public final void run() {
        if (this.request.callback != null) {
            final Drawable drawable = this.worker.loader.cache.get(this.request.iconIndex);
            if (drawable != null) {
                this.request.callback.onDrawableLoaded(drawable);
            }
        }
    }
}
