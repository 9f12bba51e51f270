/*
 * Wraps one startActivity call in a Runnable, so it can be posted or run later with the stored
 * activity and intent.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent from the activity when run.
 */
final class StartActivityTask implements Runnable {
    final Activity activity;
    final Intent intent;

    StartActivityTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
