/*
 * Base for ad renderers that inflate their own layout into an ads container and may later slide it
 * out of sight. Subclasses give the layout id through getHeaderType, say through isActive whether
 * to show anything, and fill the inflated view in canHandle; the lifecycle hooks do nothing unless
 * overridden. AdNetworkManager sets requested and fallbackListener when it picks a renderer as a
 * fallback.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class BaseAdRenderer {

    boolean requested = false;
    FallbackListener fallbackListener;

    protected void onStart(Activity activity) {
    }

    protected abstract boolean isActive();

    protected abstract boolean canHandle(Activity activity, View rootView);

    /**
     * Returns true only when a view was inflated and added; a null activity or container, an
     * inactive renderer or a failed inflate all return false with nothing added.
     */
    public boolean attachTo(Activity activity, ViewGroup adsContainer, AdContainer containerType) {
        boolean rc = false;
        if (activity != null && adsContainer != null) {
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            final int headerType = getHeaderType();
            View view = null;
            if (isActive() && layoutInflater != null) {
                // The layout is inflated without a parent, and canHandle fills it before it is
                // added, whatever canHandle returns.
                view = layoutInflater.inflate(headerType, null);
                if (view != null) {
                    canHandle(activity, view);
                }
            }
            if (view != null) {
                adsContainer.addView(view);
                rc = true;
                // Only DOWN and UP get the delayed hide; any other container type leaves the view
                // in place.
                switch (containerType) {
                    case DOWN:
                        if (AdSettings.isAutoHideEnabled(activity)) {
                            final Handler handler = new Handler();
                            // After 20000 ms the view slides down by its own full height over 500
                            // ms (toY 1.0 relative to itself) and speeds up as it goes;
                            // HideOnAnimationEnd is the listener for the end of the slide.
                            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
                            animation.setDuration(500L);
                            animation.setInterpolator(new AccelerateInterpolator(1.0F));
                            animation.setAnimationListener(new HideOnAnimationEnd(view));
                            handler.postDelayed(new DelayedAnimationStarter(view, animation), 20000L);
                        }
                        break;
                    case UP:
                        if (AdSettings.isAutoHideEnabled(activity)) {
                            final Handler handler = new Handler();
                            // Same as the DOWN case, but toY is -1.0, so the view slides up by its
                            // own height.
                            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
                            animation.setDuration(500L);
                            animation.setInterpolator(new AccelerateInterpolator(1.0F));
                            animation.setAnimationListener(new HideOnAnimationEnd(view));
                            handler.postDelayed(new DelayedAnimationStarter(view, animation), 20000L);
                        }
                        break;
                }
            }
        }
        return rc;
    }

    protected abstract int getHeaderType();

    protected void onPause(Activity activity) {
    }

    protected void onDestroy(Activity activity) {
    }

    private boolean dismissed = false;
}
