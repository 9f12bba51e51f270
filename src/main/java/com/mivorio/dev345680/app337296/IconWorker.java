/*
 * Empties IconLoader's request queue oldest first, answering each request from the cache or by
 * reading the icon array. Each answer is posted back through the loader's mainHandler. A request
 * that cannot be served gets no callback.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconWorker implements Runnable {

    final IconLoader loader;

    private IconWorker(IconLoader loader) {
        this.loader = loader;
    }

    IconWorker(IconLoader loader, byte marker) {
        this(loader);
    }

    @Override
    @SuppressWarnings("resource")
    public final void run() {
        // Locking on the worker lets only one run() empty the queue at a time.
        synchronized (this) {
            while (loader.requests.size() > 0) {
                final IconRequest request = loader.requests.remove(0);
                if (request != null) {
                    // contains checks only the stored entry while get can still return null, and
                    // in that case the icon is read again as if it were not cached.
                    if (loader.cache.contains(request.iconIndex) && loader.cache.get(request.iconIndex) != null) {
                        loader.mainHandler.post(new CachedDelivery(this, request));
                    } else {
                        final Context context;
                        if (loader.contextRef != null) {
                            context = loader.contextRef.get();
                        } else {
                            context = null;
                        }
                        TypedArray icons = null;
                        if (loader.iconsRef != null) {
                            icons = loader.iconsRef.get();
                        }
                        // A cleared array is obtained again through reload, which needs a live
                        // Context for its Resources.
                        if (icons == null && context != null) {
                            loader.reload(context.getResources());
                            if (loader.iconsRef != null) {
                                icons = loader.iconsRef.get();
                            }
                        }
                        // The index must be at least 0, below 16777215 and below the array length;
                        // for a 10-entry array, index 10 is dropped without a callback.
                        if (context != null && icons != null && request != null && request.iconIndex >= 0 && request.iconIndex < 16777215 && request.iconIndex < icons.length()) {
                            // A missing resource is swallowed, so that request also ends without a
                            // callback.
                            try {
                                final Drawable drawable = icons.getDrawable(request.iconIndex);
                                if (drawable != null) {
                                    // The drawable is cached before the result is posted, so a
                                    // repeat request for the same index takes the cached path.
                                    loader.cache.put(request.iconIndex, drawable);
                                    loader.mainHandler.post(new DrawableDelivery(this, request, drawable));
                                }
                            } catch (Resources.NotFoundException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}
