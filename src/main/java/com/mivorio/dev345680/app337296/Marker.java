/*
 * Declares no methods or constants; implementing it adds only the type.
 */
package com.mivorio.dev345680.app337296;

public interface Marker {

}
