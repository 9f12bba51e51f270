/*
 * Uses a plain ListView backed by ListBackgroundAdapter as the whole screen. A tap starts the
 * activity whose class name sits at the same position in the adapter's class-name array, passing
 * the row's item as a string. Lifecycle callbacks are forwarded to AdNetworkManager.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The start: lists the app's sections and opens the chosen one.
 */
public final class DashboardActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListBackgroundAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        adapter = new ListBackgroundAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows and class names must line up one to one by position, and the row's item is cast to
        // String, so the adapter's items must be strings.
        ActivityLauncher.startActivityByName(this, adapter.getClassNamesArray(this)[position],
                (String) adapter.getItem(position));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdNetworkManager.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdNetworkManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The ad manager is told before the base class tears the activity down.
        AdNetworkManager.onDestroy(this);
        super.onDestroy();
    }
}
