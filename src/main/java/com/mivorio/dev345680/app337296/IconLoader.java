/*
 * Holds the shared state for loading icons from the activity_000_icons array off the main thread:
 * a request queue, an IconCache, and weak references to the Context and the TypedArray. IconWorker
 * empties the queue and posts results through mainHandler. Because the array is held weakly it can
 * be cleared at any time, and the worker then calls reload to get it again.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings("resource")
public final class IconLoader {

    /**
     * new Handler() binds to the Looper of the thread that builds the loader, so every result the
     * worker posts runs on that thread.
     */
    final Handler mainHandler = new Handler();
    final IconWorker worker = new IconWorker(this, (byte) 0);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;
    private int iconsResId = 0;
    final IconCache cache;
    final ArrayList<IconRequest> requests;
    Thread workerThread = new Thread(worker);

    IconLoader(IconCache cache, Context context) {
        this.cache = cache;
        this.requests = new ArrayList<>();
        this.iconsResId = R.array.activity_000_icons;
        this.contextRef = new WeakReference<>(context);
        final Resources res = context.getResources();
        if (res != null) {
            this.iconsRef = new WeakReference<>(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Recycles the array if it is still reachable, and clears iconsRef so that the worker obtains
     * a new one.
     */
    public final void recycle() {
        if (this.iconsRef != null) {
            final TypedArray ta = this.iconsRef.get();
            if (ta != null) {
                ta.recycle();
            }
            this.iconsRef = null;
        }
    }

    /**
     * Recycles first so the old array is released before a new one is obtained from iconsResId; a
     * null Resources leaves iconsRef null.
     */
    public final void reload(Resources res) {
        recycle();
        if (res != null) {
            this.iconsRef = new WeakReference<>(res.obtainTypedArray(iconsResId));
        }
    }
}
