/*
 * Lists the app's sections for the dashboard. Labels and target class names come from two string
 * arrays read by position. getView queues one icon request per row on a shared IconLoader and
 * makes sure a worker thread is started to drain that queue. Each row's icon view is cleared and
 * tagged with its position, and the request's ImageViewTarget carries the same view and position.
 */
package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's sections: a label, an icon loaded off the main thread, and the class that opens.
 */
public class SelectorBaseAdapter extends BaseAdapter implements ClassNameProvider {

    private final LayoutInflater inflater;
    private final String[] names;
    private final IconLoader loader;

    public SelectorBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // A row's position indexes both this array and the one from getClassNamesArray. The two
        // arrays must therefore keep the same order and length.
        names = context.getResources().getStringArray(R.array.activity_000_names);
        loader = new IconLoader(new LruIconCache(context), context);
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row = convertView != null ? convertView : inflater.inflate(R.layout.dashboard_item, parent, false);
        ((TextView) row.findViewById(R.id.dashboard_label)).setText(names[position]);
        final ImageView icon = (ImageView) row.findViewById(R.id.dashboard_icon);
        // Clearing the icon first keeps a recycled row from showing the previous row's icon until
        // its own icon arrives.
        icon.setImageDrawable(null);
        icon.setTag(position);
        final IconRequest request = new IconRequest(loader, (byte) 0);
        request.iconIndex = position;
        request.callback = new ImageViewTarget(icon, position);
        // The worker drains the queue holding its own lock, so while this thread holds it no
        // drain is under way: a thread that has run, or is ending, is replaced by a new one.
        synchronized (loader.worker) {
            loader.requests.add(request);
            if (loader.workerThread.getState() != Thread.State.NEW) {
                loader.workerThread = new Thread(loader.worker);
            }
            // start() throws IllegalThreadStateException on a thread that was already started, and
            // the check above rules that case out.
            loader.workerThread.start();
        }
        return row;
    }
}
