/*
 * Handles each fetch request on the IntentService worker thread. It opens the URL from the intent,
 * requires HTTP 200, and hands the body stream to a FeedOwner together with the feed id, the URL
 * and the force flag. Any failure, including a non-200 code, becomes a toast posted to the main
 * thread. Whatever the outcome, a change on the entries URI is announced last.
 */
package com.mivorio.dev345680.app337296;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a feed, parses it and stores its entries in the entries provider.
 */
public final class RssService extends IntentService {

    static final String EXTRA_FEED_ID = "feed_id";
    static final String EXTRA_URL = "url";
    static final String EXTRA_FORCE = "force";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = intent.getStringExtra(EXTRA_URL);
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                final int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    // Turning a non-200 code into an exception sends it down the same toast path
                    // as a network error.
                    throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    new FeedOwner(getContentResolver(), intent.getLongExtra(EXTRA_FEED_ID, 0), url,
                            intent.getBooleanExtra(EXTRA_FORCE, false)).parse(in);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A toast needs the main looper, and this code runs on the service's worker thread.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.feed_error, e)));
        } finally {
            // Done either way: lists showing the entries requery and end their refresh.
            getContentResolver().notifyChange(EntryUris.CONTENT_URI, null);
        }
    }
}
