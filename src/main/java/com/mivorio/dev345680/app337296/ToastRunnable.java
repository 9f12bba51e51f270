/*
 * Shows the stored message as a short toast, using the service as context, each time run is
 * called.
 */
package com.mivorio.dev345680.app337296;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(final RssService svc, final String msg) {
        service = svc;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
