/*
 * Subclass of BaseAdRenderer whose overrides all return false or zero. As a result it never
 * reports itself active, accepts no activity or container, and attaches to no layout.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledPullHandler extends BaseAdRenderer {

    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean canHandle(Activity activity, View container) {
        return false;
    }

    @Override
    public final boolean attachTo(Activity activity, ViewGroup layout, AdContainer container) {
        return false;
    }

    @Override
    protected final int getHeaderType() {
        return 0;
    }
}
