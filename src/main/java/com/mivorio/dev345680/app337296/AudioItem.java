/*
 * A Parcelable with no state: writeToParcel writes nothing, so AudioItemCreator alone decides what
 * a parcel turns back into.
 */
package com.mivorio.dev345680.app337296;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of audio; it carries no fields through a parcel.
 */
public final class AudioItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem(byte unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
