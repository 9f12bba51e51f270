/*
 * Starts screens of the app's own package, either from a ready Intent or from a class name. Both
 * launch paths call ActivityTransition.prepare() and then pass a StartActivityTask to
 * ActivityTransition.start(). A named class that is not an Activity is instead built with its
 * no-argument constructor and driven through its runIntent methods.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

    public static void startIntent(final Activity activity, final Intent intent) {
        ActivityTransition.prepare();
        ActivityTransition.start(activity, new StartActivityTask(activity, intent));
    }

    public static void startActivityByName(Activity activity, String name, String shortName) {
        String className;
        Class<?> clasz;
        Object newObj;
        // The class name is the package name, a dot and name, so name "Settings" in package a.b
        // resolves to a.b.Settings.
        className = activity.getPackageName() + "." + name;
        try {
            clasz = Class.forName(className);
            if (Activity.class.isAssignableFrom(clasz)) {
                final Intent intent = new Intent(activity, clasz);
                // FLAG_ACTIVITY_CLEAR_TOP brings an instance already on the back stack to the top
                // and finishes the activities above it, instead of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityTransition.prepare();
                ActivityTransition.start(activity, new StartActivityTask(activity, intent));
            } else {
                newObj = clasz.newInstance();
                // Each declared method named runIntent gets the activity as its only argument; an
                // exception thrown inside one is dropped and the loop moves on.
                for (Method m : clasz.getDeclaredMethods()) {
                    if (m.getName().equals("runIntent")) {
                        try {
                            m.invoke(newObj, activity);
                        } catch (InvocationTargetException e) {
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
    }

}
