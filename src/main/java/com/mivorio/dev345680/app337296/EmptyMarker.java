/*
 * An empty final class with no members and no state.
 */
package com.mivorio.dev345680.app337296;

public final class EmptyMarker {
}
