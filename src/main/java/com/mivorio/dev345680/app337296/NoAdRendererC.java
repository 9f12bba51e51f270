/*
 * Inert ad renderer whose every check answers false, with header type 0, so attachTo adds nothing
 * and reports failure.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdRendererC extends BaseAdRenderer {

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    protected boolean canHandle(Activity activity, View clickView) {
        return false;
    }

    @Override
    protected int getHeaderType() {
        return 0;
    }

    @Override
    public boolean attachTo(Activity activity, ViewGroup adParent, AdContainer ac) {
        return false;
    }

}
