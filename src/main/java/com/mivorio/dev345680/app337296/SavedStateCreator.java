/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and gives typed arrays of
 * it, as Android parceling requires.
 */
package com.mivorio.dev345680.app337296;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public SlidingPanel.SavedState createFromParcel(Parcel inParcel) {
        return new SlidingPanel.SavedState(inParcel, (byte) 0);
    }

    @Override
    public SlidingPanel.SavedState[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }

}
