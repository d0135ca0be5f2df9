/*
 * Turns MSG_HIDE_GUIDE messages into dismissGuide calls on the video detail activity, on the
 * thread whose looper was current when the handler was built; other message codes are ignored.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.Handler;
import android.os.Message;

class VideoDetailHandler extends Handler {
    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VideoDetailActivity.MSG_HIDE_GUIDE:
                activity.dismissGuide();
                break;
        }
    }
}
