/*
 * Two hooks that a ListView subclass exposes: setting its empty view and reporting its
 * context-menu info.
 */
package com.mivorio.dev345680.app337296;

import android.view.ContextMenu;
import android.view.View;

/**
 * What the pull-to-refresh list asks of its internal ListView.
 */
public interface ListViewCallbacks {

    void setEmptyViewInternal(View emptyView);

    ContextMenu.ContextMenuInfo getContextMenuInfo();
}
