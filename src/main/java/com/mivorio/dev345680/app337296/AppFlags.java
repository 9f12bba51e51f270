/*
 * Shared mutable counters plus a feature check that always returns false.
 */
package com.mivorio.dev345680.app337296;

public final class AppFlags {

    public static int pendingCount = 0;
    public static int maxCount = 0;

    public final static boolean isEnabled() {
        return false;
    }
}
