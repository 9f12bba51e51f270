/*
 * Inflates the pull-to-refresh header layout into this frame and drives its label, arrow and
 * progress bar through four states. The states are pull, release, refreshing and reset.
 * showRelease and showReset flip the arrow with 150 ms rotations that keep their end angle, so the
 * two must alternate for the arrow to point the right way. The label setters only store text,
 * which appears on the next state call that uses it.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
 * Header view shown while pulling to refresh.
 */
public final class PullToRefreshHeader extends FrameLayout {

    private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressView;

    private final Animation flipToReleaseAnimation;
    private final Animation flipToPullAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(Context context, int direction, String releaseLabel, String pullLabel,
            String refreshingLabel) {

        super(context);

        // Passing this as the root attaches the layout's children directly to the frame.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);

        this.labelView = (TextView) root.findViewById(R.id.pull_to_refresh_text);
        this.arrowView = (ImageView) root.findViewById(R.id.pull_to_refresh_image);
        this.progressView = (ProgressBar) root.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator animationInterpolator = new LinearInterpolator();
        // Turns the arrow half a turn about its centre; fillAfter keeps it flipped once the
        // animation ends.
        flipToReleaseAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipToReleaseAnimation.setInterpolator(animationInterpolator);
        flipToReleaseAnimation.setDuration(150);
        flipToReleaseAnimation.setFillAfter(true);

        // The reverse rotation, from -180 back to 0, used by showReset.
        flipToPullAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipToPullAnimation.setInterpolator(animationInterpolator);
        flipToPullAnimation.setDuration(150);
        flipToPullAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // The arrow direction depends on the pull mode.
        switch (direction) {
            // Direction 2 uses the up arrow; every other value uses the down arrow.
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;

            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Does not clear a running animation; it only restores visibility after showRefreshing hid the
     * arrow.
     */
    public final void showPull() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    public final void showRelease() {
        labelView.setText(releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipToReleaseAnimation);
    }

    public final void showRefreshing() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space, so the label does not shift while
        // the spinner shows.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void showReset() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipToPullAnimation);
    }

    /**
     * Takes effect on the next showPull or showReset.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
