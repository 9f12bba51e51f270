package com.mivorio.dev345680.app337296;

/**
 * One pending load. iconIndex is the index into the icon array, and callback receives the result.
 */
final class IconRequest {

    public int iconIndex;
    public DrawableCallback callback;
    final IconLoader loader;

    private IconRequest(IconLoader loader) {
        this.loader = loader;
    }

    IconRequest(IconLoader loader, byte marker) {
        this(loader);
    }
}
