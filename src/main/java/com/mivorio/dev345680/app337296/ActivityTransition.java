/*
 * Holds a one-shot flag that prepare sets and start clears, so only the first start after prepare
 * gets the platform fade animations.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;

/**
 * Applies a fade to the next activity start once prepare has marked it as pending.
 */
final class ActivityTransition {
    private static boolean pending;

    static void prepare() {
        pending = true;
    }

    static void start(Activity activity, Runnable task) {
        // The task runs first because overridePendingTransition applies only to the activity start
        // or finish that was just requested.
        task.run();
        if (pending) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            pending = false;
        }
    }
}
