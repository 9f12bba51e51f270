/*
 * Asks the package manager for the parentActivityName that the manifest declares for a running
 * activity, as a target for Up navigation.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ConnectivityHelper {

    /**
     * The parent activity that the manifest names for this activity, or null.
     */
    public static String getUpTarget(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the component is not registered; callers then treat the activity as
            // having no parent.
            return null;
        }
    }
}
