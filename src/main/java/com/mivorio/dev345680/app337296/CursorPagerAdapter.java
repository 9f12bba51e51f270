/*
 * Adapts a cursor to a FragmentStatePagerAdapter. The page count is the cursor's row count, and
 * getItem(int) moves the cursor to the requested row before the subclass builds that row's
 * fragment.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per row of the cursor.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {

    protected final Context context;
    protected final Cursor cursor;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // A null cursor gives an empty pager, so the pager never asks getItem for a page.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public final Fragment getItem(int position) {
        // The result of the move is not checked, so position must lie between 0 and getCount()-1.
        // The subclass reads the row the shared cursor points at, which holds only until the next
        // move.
        cursor.moveToPosition(position);
        return getItem(cursor);
    }

    /**
     * The page for the row at the cursor's current position.
     */
    public abstract Fragment getItem(Cursor cursor);
}
