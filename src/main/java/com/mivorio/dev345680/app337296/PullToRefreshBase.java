/*
 * A LinearLayout that holds a header above a subclass's view and keeps the header hidden with
 * negative top padding. onInterceptTouchEvent claims a downward drag beyond the touch slop when
 * the view is at its top. onTouchEvent then moves the content by scrolling and steps the state
 * from pull to release to refreshing. A release in the release state starts the refresh callback
 * and keeps the header in view until onRefreshComplete scrolls it away. HeaderScroller runnables
 * posted to a handler do the animation.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout that shows a {@link PullToRefreshHeader} above its refreshable view when that
 * view, at its top, is dragged down. Released past the header's height, it refreshes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * While refreshing, every touch is ignored and passed to the children.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    private final T refreshableView;
    private final PullToRefreshHeader header;
    private final int headerHeight;
    /**
     * A drag is claimed only beyond this many pixels, so taps and small jitters reach the list.
     */
    private final int touchSlop;
    /**
     * Bound to the looper of the thread that built the view; the scrollers are posted to it.
     */
    private final Handler handler = new Handler();
    private HeaderScroller scroller;
    private Refreshable refreshable;
    int state = PULL_TO_REFRESH;
    private boolean dragging;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with a weight of 1 gives the refreshable view all the space left after the
        // header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The header is measured without constraints so that its natural height is known before
        // layout. That height sets both the hidden offset and the release threshold.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until a pull scrolls it in.
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its top, so that a drag down pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Scrolling to a negative y moves the children down. At -headerHeight the header is fully in
     * view.
     */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * Resets the header after a refresh and scrolls it out of sight.
     */
    public final void onRefreshComplete() {
        // Does nothing when no pull or refresh is in progress, so repeated adapter changes are
        // harmless.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPull();
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped first, so two scrollers never drive the scroll position
        // at once.
        if (scroller != null) {
            scroller.cancel();
        }
        // Nothing is posted when the scroll position is already at the target, for example a reset
        // to 0 while at 0.
        if (getScrollY() != y) {
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 8 px: a move 5 px down is not claimed, while a move 9 px
                // down with the view at its top is. Once claimed, the rest of the gesture goes to
                // onTouchEvent.
                dragging = event.getY() - initialY > touchSlop && isReadyForPull();
                break;
            default:
                // Up, cancel and any other action end a tracked drag.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, as over an empty list.
                initialY = event.getY();
                // Returning true takes the rest of the gesture, and that happens only when a pull
                // could start.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // The intercept may already have set dragging. If not, the same slop test is
                // applied here.
                if (!dragging && event.getY() - initialY > touchSlop && isReadyForPull()) {
                    dragging = true;
                }
                if (dragging) {
                    // The distance is measured from the down point, not from where the slop was
                    // passed, and upward movement counts as 0. A finger 120 px below the down
                    // point calls pull(120).
                    pull(Math.round(Math.max(event.getY() - initialY, 0)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == RELEASE_TO_REFRESH) {
                    // The header is held fully open at -headerHeight while the callback runs.
                    state = REFRESHING;
                    header.showRefreshing();
                    smoothScrollTo(-headerHeight);
                    if (refreshable != null) {
                        // refresh runs inside the touch handler on the UI thread, and the header
                        // stays open until onRefreshComplete is called.
                        refreshable.refresh();
                    }
                } else {
                    // Released short of the threshold, the header slides back out of view.
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The header follows the finger; past its height it offers release, back under it pull.
     */
    private void pull(int distance) {
        // The header follows the finger one to one.
        setHeaderScroll(-distance);
        // Example with a 60 px header: at 61 px the state becomes release, and at 60 px or less it
        // returns to pull. The label changes only when one of these lines is crossed.
        if (state == PULL_TO_REFRESH && distance > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showRelease();
        } else if (state == RELEASE_TO_REFRESH && distance <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showReset();
        }
    }
}
