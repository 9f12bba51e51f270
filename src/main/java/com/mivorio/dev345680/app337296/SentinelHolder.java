/*
 * Holds one shared NonInstantiable instance, created once when the class is initialized.
 */
package com.mivorio.dev345680.app337296;

final class SentinelHolder {

    public static final NonInstantiable INSTANCE = new NonInstantiable((byte) 0);

}
