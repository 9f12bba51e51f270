/*
 * Supplies a ListView as the refreshable child of PullToRefreshBase and tells the base when a pull
 * may begin, which is only when the list sits at its very top.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down from its top.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        final ListView list = new InternalListView(this, context, attrs);
        // With this id, callers can find the list by android.R.id.list and reach the pull view as
        // its parent.
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        final View first = list.getChildAt(0);
        // A pull is ready only when row 0 is the first visible row and its top has not scrolled
        // above the top padding. An empty list has no child and counts as ready.
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
    }

    /**
     * The cast needs the list from createRefreshableView to implement ListViewCallbacks. Otherwise
     * it throws ClassCastException.
     */
    public void setEmptyView(View emptyView) {
        ((ListViewCallbacks) getRefreshableView()).setEmptyViewInternal(emptyView);
    }
}
