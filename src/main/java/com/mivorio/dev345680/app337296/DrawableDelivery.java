/*
 * Posted by IconWorker after a fresh load to pass the drawable captured at construction to the
 * request's callback; a request without a callback is skipped.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
    final IconWorker worker;
    final IconRequest request;
    final Drawable drawable;

    DrawableDelivery(IconWorker worker, IconRequest request, Drawable drawable) {
        this.worker = worker;
        this.request = request;
        this.drawable = drawable;
    }

    public final void run() {
        if (this.request.callback != null) {
            this.request.callback.onDrawableLoaded(this.drawable);
        }
    }
}
