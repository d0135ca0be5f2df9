/*
 * Handles WebView downloads by handing the URL to an app that can view it, through an ACTION_VIEW
 * intent started from the manager's activity. A parse or launch failure, such as no matching app,
 * is only printed.
 */
package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
	final CommonWebViewManager manager;

    WebDownloadListener(CommonWebViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            manager.activity.startActivity(intent);
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
