/*
 * Reads a video size from a status response: only on status code 0 is the StatusInfo's status
 * string split as width and height, passed to the owner's size listener, and then the owner's
 * sizeReady flag set.
 */
package com.letv.component.player.callback;

import android.text.TextUtils;

import com.letv.component.net.request.RequestCallback;
import com.letv.component.player.model.StatusInfo;

class SizeCallback implements RequestCallback {

    final DownloadTask owner;

    SizeCallback(DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int statusCode, String func, Object obj) {
        if (statusCode == 0) {
            StatusInfo info = (StatusInfo)obj;
            final String status = info.status;
            if (!TextUtils.isEmpty(status)) {
                String[] values = status.split(",");
                // Example: "1920,1080" gives width 1920 and height 1080; a string with another
                // number of parts, or a part that is not an integer, is skipped and sizeReady is
                // left unchanged.
                if (values.length == 2) {
                    try {
                        int videoWidth = Integer.parseInt(values[0]);
                        int videoHeight = Integer.parseInt(values[1]);
                        owner.sizeListener.onSizeChanged(videoWidth, videoHeight);
                        owner.sizeReady = true;
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
    }
}
