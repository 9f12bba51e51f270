/*
 * Decides how links in the content fragment's WebView open and reports page load start and finish
 * back to the fragment. tel, mailto, geo and market links go to system intents. Other links that a
 * hit test shows were tapped go to ExternalLinkOpener. Every other case, and any failure, loads
 * the URL in the WebView itself.
 */
package com.mivorio.dev345680.app337296;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the RSS content fragment that decides how links are opened.
 */
final class RSSWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    private RSSWebViewClient(RSSContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    RSSWebViewClient(RSSContentFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The loading flag is cleared before the callback runs, so the fragment sees the updated
        // state.
        fragment.pageLoading = false;
        fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.pageLoading = true;
        fragment.onPageLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Dial links open the dialer; if starting the activity throws, the WebView loads the URL
        // instead.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            /*
             * Determine the type of interaction the user has had. Any known hit test type is
             * treated as a link click.
             */
            boolean determinedClickOnAnchor = false;
            // Any hit-test type other than UNKNOWN_TYPE counts as a tap on a link.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null) {
                if (result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                    determinedClickOnAnchor = true;
                }
            }

            if (determinedClickOnAnchor) {
                try {
                    // Asset URLs stay in the WebView; other tapped links go to ExternalLinkOpener,
                    // falling back to the WebView if no activity handles them.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            ExternalLinkOpener.openLink(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returns true on every path because each branch has already loaded the URL or handed it
        // off.
        return true;
    }
}
