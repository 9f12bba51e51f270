/*
 * Looks up a view by id in a tree, returning null when the root is missing.
 */
package com.mivorio.dev345680.app337296;

import android.view.View;

public final class AdViewFinder {

    /**
     * The view with the given id under the root, the root included, or null.
     */
    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }
}
