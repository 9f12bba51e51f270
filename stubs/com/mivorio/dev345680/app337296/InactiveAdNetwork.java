package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad networks' SDK renderers, which are not rebuilt here: each network type
 * extends this and shows no ad. Like NoBanner it is inactive, handles no view and attaches
 * nothing.
 */
public abstract class InactiveAdNetwork extends BaseAdRenderer {

    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean canHandle(Activity activity, View rootView) {
        return false;
    }

    @Override
    protected final int getHeaderType() {
        return 0;
    }
}
