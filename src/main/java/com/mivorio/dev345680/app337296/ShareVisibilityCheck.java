package com.mivorio.dev345680.app337296;

/**
 * This interface is used to provide a callback for share provider visibility. 
 */
public interface ShareVisibilityCheck {

	/**
	 * Called to query whether an associated item that can provide sharing
	 * should be visible.
	 * 
	 * @return True if the item should be visible.
	 */
	public boolean isAvailable();
}
