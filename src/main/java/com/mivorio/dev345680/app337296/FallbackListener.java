/*
 * Two calls: resetFallbackIndex starts the fallback order over, and getNextFallbackNetwork tries
 * the next network in the given view.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;

/**
 * Renderers call this to move on to the next ad network in the fallback order.
 */
public interface FallbackListener {

    void resetFallbackIndex();

    void getNextFallbackNetwork(Activity activity, View rootView);
}
