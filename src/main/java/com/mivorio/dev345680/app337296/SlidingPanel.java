/*
 * A LinearLayout that hides by sliding down out of view and remembers, across a state restore,
 * whether it was showing. hide() animates a downward move of its own full height over 300 ms, and
 * a SlidingPanelHider listens for the end of that animation. The saved state wraps the parent's
 * state and adds the open flag, stored as an int in the parcel.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out of sight when hidden, and keeps its open state across a restart.
 */
public final class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the panel down by its own height; it is GONE once the slide ends.
     */
    public void hide() {
        // All values are relative to the panel itself: x stays at 0 while y runs from 0 to 1.0,
        // one full panel height.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new SlidingPanelHider(this));
        startAnimation(animation);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // Only VISIBLE counts as open. An INVISIBLE panel is saved as closed and restored as GONE.
        state.open = getVisibility() == View.VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setVisibility(saved.open ? View.VISIBLE : View.GONE);
    }

    static final class SavedState extends BaseSavedState {
        /**
         * The framework rebuilds the saved state from a parcel through this public static CREATOR.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes, parent state first and the flag after it.
         * A value of 1 means open.
         */
        SavedState(Parcel in, byte unused) {
            super(in);
            open = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
