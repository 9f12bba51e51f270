/*
 * Parcelable creator for AudioItem that reads nothing from the parcel; newArray returns a
 * null-filled array of the given size.
 */
package com.mivorio.dev345680.app337296;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(final Parcel in) {
        return new AudioItem((byte) 0);
    }

    public final Object[] newArray(final int size) {
        return new AudioItem[size];
    }
}
