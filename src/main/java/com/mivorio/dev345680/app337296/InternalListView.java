package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Internal ListView sub-class.
 */
/* Package */final class InternalListView extends ListView implements ListViewCallbacks {

    /**
     * The owner receives all empty-view requests made on this list.
     */
    final PullToRefreshListView owner;

    public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    /**
     * This is the only route to ListView's own setEmptyView, because the override below sends
     * calls to the owner.
     */
    @Override
    public final void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    /**
     * This exposes the inherited protected getContextMenuInfo as a public method.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * Don't allow anyone to access the EmptyView directly from the internal ListView. Empty Views
     * should only be set on the PullToRefreshListView.
     */
    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }
}
