package com.mivorio.dev345680.app337296;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/* Package */final class HeaderScroller implements Runnable {

    private static final int ANIMATION_DURATION_MS = 190;

    final PullToRefreshBase target;

    private final Handler handler;
    private final int fromY;
    private final int toY;
    private final Interpolator interpolator;

    private boolean running = true;
    /**
     * -1 marks a scroller that has not started. The first run only records the time and moves
     * nothing.
     */
    private long startTime = -1;
    private int currentY = -1;

    public HeaderScroller(PullToRefreshBase target, Handler handler, int fromY, int toY) {
        this.target = target;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * This stops further frames and removes any pending post. The header keeps the last scroll
     * value that was set.
     */
    public final void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        /*
         * Only set startTime if this is the first time we're starting, else actually calculate the
         * Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            /*
             * Elapsed time is normalized to the range 0..1000 in long arithmetic.
             */
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
                    / ANIMATION_DURATION_MS;
            // For example, 95 ms into the 190 ms run gives 500, which feeds 0.5 to the
            // interpolator. The clamp holds late frames at 1000, so the last step lands exactly on
            // toY.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            final int deltaY = Math.round((fromY - toY)
                    * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = fromY - deltaY;
            target.setHeaderScroll(currentY);
        }

        // If we're not at the target Y, keep going...
        if (running && toY != currentY) {
            // This reposts about every 16 ms until currentY reaches toY or cancel() clears
            // running.
            handler.postDelayed(this, 16);
        }
    }
}
