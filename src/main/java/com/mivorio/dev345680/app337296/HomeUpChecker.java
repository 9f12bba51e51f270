package com.mivorio.dev345680.app337296;

import android.app.Activity;

/**
 * Checks on demand, and only once, whether home should act as up.
 */
public final class HomeUpChecker {
    private boolean homeAsUpEnabled;
    private boolean homeAsUpChecked;

    /**
     * The result is fixed on the first call, and later calls ignore both arguments. Any navMode
     * but "none", or an up target, enables it.
     */
    public boolean shouldUseHomeAsUp(Activity activity, String navMode) {
        if (!homeAsUpChecked) {
            homeAsUpEnabled = !"none".equals(navMode) || ConnectivityHelper.getUpTarget(activity) != null;
            homeAsUpChecked = true;
        }
        return homeAsUpEnabled;
    }
}
