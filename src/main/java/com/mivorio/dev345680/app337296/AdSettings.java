/*
 * Reads the user's auto-hide choice for ads from the app's default shared preferences afresh on
 * every call.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.preference.PreferenceManager;

public final class AdSettings {

    /**
     * The default shared preference ads_auto_hide, false when unset.
     */
    public static boolean isAutoHideEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ads_auto_hide", false);
    }
}
