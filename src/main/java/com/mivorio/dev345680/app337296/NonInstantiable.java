/*
 * Empty class that can be built only from inside its package, through the byte-marker constructor.
 */
package com.mivorio.dev345680.app337296;

public final class NonInstantiable {
    private NonInstantiable() {
    }

    NonInstantiable(byte marker) {
        this();
    }
}
