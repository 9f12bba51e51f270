/*
 * Holds no members; a final class with an empty body.
 */
package com.mivorio.dev345680.app337296;

public final class Constants {
}
