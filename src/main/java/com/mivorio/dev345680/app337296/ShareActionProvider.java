/*
 * Action provider for the share menu item that lists its targets as a submenu instead of a custom
 * view. The share intent and the list of targets both come from the IntentFactory obtained for
 * this context and the history file name. So setShareIntent should run before the submenu is
 * prepared. Visibility questions and item clicks go to helper objects built with this provider.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Offers the share targets as a submenu.
 */
public final class ShareActionProvider extends ActionProvider {

    /**
     * The context.
     */
    final Context context;
    /**
     * The share history file name.
     */
    final String historyFileName = "share_history.xml";
    /**
     * Whether sharing is available.
     */
    ShareVisibilityCheck visibilityCheck;
    private final ShareVisibilityListener visibility = new ShareProviderCallback(this, (byte) 0);
    private final ShareMenuItemClickListener clickListener = new ShareMenuItemClickListener(this, (byte) 0);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareVisibilityCheck(ShareVisibilityCheck check) {
        visibilityCheck = check;
    }

    public void setShareIntent(Intent intent) {
        IntentFactory.get(context, historyFileName).setIntent(intent);
    }

    public boolean isVisible() {
        return visibility.isVisible();
    }

    @Override
    public View onCreateActionView() {
        // Returning no action view makes the item open the submenu instead.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The submenu is cleared on every opening so targets do not pile up. Each item's id and
        // order equal the target's index in the factory.
        subMenu.clear();
        final IntentFactory factory = IntentFactory.get(context, historyFileName);
        for (int i = 0; i < factory.getActivityCount(); i++) {
            subMenu.add(0, i, i, factory.getLabel(i)).setIcon(factory.getIcon(i))
                    .setOnMenuItemClickListener(clickListener);
        }
    }
}
