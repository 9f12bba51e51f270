/*
 * Answers every Html image request with EntryListAdapter's shared transparent placeholder,
 * whatever the source.
 */
package com.mivorio.dev345680.app337296;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(String source) {
        return EntryListAdapter.placeholder;
    }
}
