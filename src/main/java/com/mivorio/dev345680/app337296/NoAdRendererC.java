package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * This renderer is never available, handles no clicks, reports type 0 and never shows anything.
 */
public final class NoAdRendererC extends BaseAdRenderer {

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean handleClick(Activity activity, View clickView) {
        return false;
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public boolean show(Activity activity, ViewGroup adParent, AdContainer ac) {
        return false;
    }

}
