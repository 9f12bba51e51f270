/*
 * Keeps one IntentFactory per share-history file name for the life of the process. Each factory
 * holds the last share intent set on it and the activities the package manager resolves for that
 * intent. Callers call setIntent first, then read labels and icons by index, and ask createIntent
 * for a copy aimed at the chosen target.
 */
package com.mivorio.dev345680.app337296;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share intent of one share history, and the activities that can take it.
 */
final class IntentFactory {

    /**
     * Entries are only ever added, so a factory lives as long as the process.
     */
    private static final HashMap<String, IntentFactory> FACTORIES = new HashMap<>();

    private final PackageManager packageManager;
    private Intent intent;
    private List<ResolveInfo> activities = new ArrayList<>();

    private IntentFactory(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * One factory per history file name.
     */
    static synchronized IntentFactory get(Context context, String historyFileName) {
        IntentFactory factory = FACTORIES.get(historyFileName);
        if (factory == null) {
            // Only the package manager of the application context is kept, so the cached factory
            // holds no activity.
            factory = new IntentFactory(context.getApplicationContext());
            FACTORIES.put(historyFileName, factory);
        }
        return factory;
    }

    void setIntent(Intent intent) {
        this.intent = intent;
        // The list is replaced on every call. An index taken before a new setIntent may now point
        // at a different target.
        activities = packageManager.queryIntentActivities(intent, 0);
    }

    int getActivityCount() {
        return activities.size();
    }

    /**
     * The index must lie between 0 and getActivityCount()-1. Unlike createIntent, getLabel and
     * getIcon throw when it does not.
     */
    CharSequence getLabel(int index) {
        return activities.get(index).loadLabel(packageManager);
    }

    Drawable getIcon(int index) {
        return activities.get(index).loadIcon(packageManager);
    }

    /**
     * The share intent aimed at the target at that index, or null.
     */
    Intent createIntent(int index) {
        if (intent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        final ActivityInfo target = activities.get(index).activityInfo;
        // Returns a copy with an explicit component, so the stored intent stays untargeted for the
        // next choice.
        return new Intent(intent).setComponent(new ComponentName(target.packageName, target.name));
    }
}
