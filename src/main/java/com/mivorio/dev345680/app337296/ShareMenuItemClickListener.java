/*
 * Handles a share item click by building an intent for the item's id from the provider's context
 * and history file, and starts it when one is built.
 */
package com.mivorio.dev345680.app337296;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Default item click listener for the share action provider.
 */
final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	final ShareActionProvider provider;

	private ShareMenuItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareMenuItemClickListener(ShareActionProvider provider, byte flag) {
		this(provider);
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		final Intent shareIntent = IntentFactory.get(provider.context, provider.historyFileName).createIntent(item.getItemId());
		if (shareIntent != null) {
		    provider.context.startActivity(shareIntent);
		}
		// The click counts as handled even when no intent was built.
		return true;
	}
}
