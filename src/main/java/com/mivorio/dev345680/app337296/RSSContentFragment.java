/*
 * Shows one feed entry as a page: its title and date text sit above a WebView. The WebView either
 * renders the entry's stored HTML or loads its link, depending on the display style. newInstance
 * packs every value into the argument bundle, so the fragment can be rebuilt from it, and
 * onCreateView reads the values back. An RSSWebViewClient built with this fragment shows and hides
 * the progress bar through onPageLoadStarted and onPageLoadFinished.
 */
package com.mivorio.dev345680.app337296;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One entry: its title, date and content in a WebView.
 */
public final class RSSContentFragment extends Fragment {

    /**
     * These argument keys are shared by newInstance and onCreateView, so they must stay in step.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_HTML = "html";
    private static final String ARG_DATE = "date";
    private static final String ARG_DISPLAY_STYLE = "display_style";

    /**
     * Set by RSSWebViewClient while a page loads.
     */
    boolean pageLoading;
    private ProgressBar progress;

    /**
     * Display style 0 shows the entry's HTML, 1 loads its link.
     */
    public static RSSContentFragment newInstance(String title, String url, String html, String dateText,
            int displayStyle) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putString(ARG_HTML, html);
        args.putString(ARG_DATE, dateText);
        args.putInt(ARG_DISPLAY_STYLE, displayStyle);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.content_fragment, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString(ARG_DATE));
        progress = (ProgressBar) view.findViewById(R.id.content_progress);
        final WebView webView = (WebView) view.findViewById(R.id.content_webview);
        webView.setWebViewClient(new RSSWebViewClient(this, (byte) 0));
        // Any style other than 1 renders the stored HTML.
        if (args.getInt(ARG_DISPLAY_STYLE) == 1) {
            webView.loadUrl(args.getString(ARG_URL));
        } else {
            // Using the entry's URL as the base URL lets relative links and images in the HTML
            // resolve against the entry's page.
            webView.loadDataWithBaseURL(args.getString(ARG_URL), args.getString(ARG_HTML), "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * Relies on onCreateView having set progress already.
     */
    void onPageLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    void onPageLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
