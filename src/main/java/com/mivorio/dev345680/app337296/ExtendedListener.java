/*
 * Adds no members beyond those inherited from ClassNameProvider.
 */
package com.mivorio.dev345680.app337296;

public interface ExtendedListener extends ClassNameProvider {

}
