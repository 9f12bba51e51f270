/*
 * Sends a view intent for a URL to whichever app handles it.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener {

    /**
     * Opens the URL in another app, such as the browser. Throws ActivityNotFoundException when no
     * app handles it.
     */
    public static void openLink(Context context, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to start into. Without
        // FLAG_ACTIVITY_NEW_TASK, startActivity from such a context throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
