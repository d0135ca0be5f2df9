/*
 * Hands WebView download requests to whichever app handles the URL, by starting an ACTION_VIEW
 * intent from the spread activity.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class SpreadDownloadListener implements DownloadListener {
    final SpreadActivity activity;

    SpreadDownloadListener(SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
