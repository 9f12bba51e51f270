/*
 * Hides the sliding panel by setting it to GONE once an animation ends; start and repeat events
 * need no action.
 */
package com.mivorio.dev345680.app337296;

import android.view.animation.Animation;

final class SlidingPanelHider implements Animation.AnimationListener {
    final SlidingPanel panel;


    SlidingPanelHider(SlidingPanel panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animation animation) {
        panel.setVisibility(android.view.View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
