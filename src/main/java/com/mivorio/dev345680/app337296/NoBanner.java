/*
 * Renderer that never shows anything: it is inactive, handles no view, reports layout id 0, and
 * its attachTo returns false without touching the container.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoBanner extends BaseAdRenderer {

    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean canHandle(Activity activity, View rootView) {
        return false;
    }

    @Override
    public final boolean attachTo(Activity activity, ViewGroup adsContainer, AdContainer containerType) {
        return false;
    }

    @Override
    protected final int getHeaderType() {
        return 0;
    }

}
