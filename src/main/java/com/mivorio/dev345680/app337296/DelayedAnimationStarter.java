/*
 * Starts an animation on a view when posted to a Handler, holding the view only weakly so a
 * pending post does not keep it alive. Nothing runs if the view has been collected or is GONE by
 * then.
 */
package com.mivorio.dev345680.app337296;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {

    public DelayedAnimationStarter(View v, Animation a) {
        this.viewRef = new WeakReference<>(v);
        this.animation = a;
    }

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public final void run() {
        final View v = this.viewRef.get();
        if (v != null && animation != null) {
            if (v.getVisibility() != View.GONE) {
                v.startAnimation(animation);
            }
        }
    }
}
