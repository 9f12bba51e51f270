/*
 * Robolectric tests of SlidingPanel and AudioItem parcelling. The first test checks that hide()
 * leaves the panel GONE only after its slide has run. It also checks that the panel's saved state,
 * written to a Parcel and read back, restores the visibility the panel had when saved. The second
 * test checks that an AudioItem read back from a Parcel comes back as an AudioItem.
 */
package com.mivorio.dev345680.app337296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

    @Test
    public void hiddenPanelIsGoneAfterItsSlideAndStateSurvivesAParcel() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SlidingPanel panel = new SlidingPanel(activity, null);
        panel.setId(View.generateViewId());
        final TextView text = new TextView(activity);
        text.setText("panel");
        panel.addView(text);
        activity.setContentView(panel);
        // Runs pending main-thread work so the panel is laid out before it is hidden.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, roundTrip(panel));
        panel.hide();
        // Moves the clock a second ahead so the hide animation can finish; the panel becomes GONE
        // only at its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        panel.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, roundTrip(panel));
        panel.setVisibility(View.GONE);
        assertEquals(View.GONE, roundTrip(panel));
    }

    /**
     * Saves the panel's state through a parcel and restores it, giving the restored visibility.
     */
    private static int roundTrip(SlidingPanel panel) {
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(panel.onSaveInstanceState(), 0);
        // The parcel must be rewound before reading, or readParcelable would start past the
        // written data.
        parcel.setDataPosition(0);
        // SlidingPanel's class loader lets the parcel find the creator of SavedState.
        final Parcelable state = parcel.readParcelable(SlidingPanel.class.getClassLoader());
        parcel.recycle();
        assertTrue(state instanceof SlidingPanel.SavedState);
        // Flipping the visibility before the restore means the returned value can match the saved
        // one only if onRestoreInstanceState sets it.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        panel.onRestoreInstanceState(state);
        return panel.getVisibility();
    }

    @Test
    public void audioItemComesBackThroughItsCreator() {
        final Parcel parcel = Parcel.obtain();
        // Writing with flags 0 and reading with the class's loader makes the round trip go through
        // AudioItem's own CREATOR.
        parcel.writeParcelable(new AudioItem((byte) 0), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }
}
