package com.mivorio.dev345680.app337296;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Applies a background resource to each list item depending on its position. Items at the
 * beginning and end of the list get their own top, bottom or single backgrounds, the rest get a
 * middle background.</p>
 *
 * <p>When {@code mode} or {@code rowLimit} is zero, every item gets the default selector
 * background instead.</p>
 */
public final class ListBackgroundAdapter extends SelectorBaseAdapter {
    /*
     * Settings
     */
    private int mode = 0;
    private int rowLimit = DEFAULT_ROW_LIMIT;

    /*
     * Drawables
     */
    private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
    private int topStretched = R.drawable.selector_panel_list_top_when_stretched_000;
    private int middleStretched = R.drawable.selector_panel_list_middle_when_stretched_000;
    private int singleBackground = R.drawable.selector_panel_list_single_000;
    private int topBackground = R.drawable.selector_panel_list_top_000;
    private int middleBackground = R.drawable.selector_panel_list_middle_000;
    private int bottomBackground = R.drawable.selector_panel_list_bottom_000;

    private static final int DEFAULT_ROW_LIMIT = 3;

    /**
     * When stretched, only position 0 gets the top drawable and every other row, the last one
     * included, gets the middle stretched drawable. No bottom or single background is used in this
     * mode.
     */
    private boolean stretched;

    public ListBackgroundAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A null view from the superclass is returned as is, with no background applied.
        convertView = super.getView(position, convertView, parent);

        if (convertView != null) {
            // Either setting at zero turns off positional backgrounds for every row. Apart from
            // this check, rowLimit is not read here.
            if ((mode == 0) || (rowLimit == 0)) {
                convertView.setBackgroundResource(defaultBackground);
            } else {

                if (stretched) {
                    if (position == 0) {
                        convertView.setBackgroundResource(topStretched);
                    } else {
                        convertView.setBackgroundResource(middleStretched);
                    }
                } else {
                    if (position == 0) {
                        // In a one-item list, position 0 is both first and last, so it takes the
                        // single background instead of the top one.
                        if (getCount() == 1) {
                            convertView.setBackgroundResource(singleBackground);
                        } else {
                            convertView.setBackgroundResource(topBackground);
                        }
                    } else if (position == (getCount() - 1)) {
                        convertView.setBackgroundResource(bottomBackground);
                    } else {
                        convertView.setBackgroundResource(middleBackground);
                    }
                }
            }
        }
        return convertView;
    }
}
