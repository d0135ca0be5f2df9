/*
 * Runs on the thread whose Looper it was created with; when it receives message 0 it shows a
 * toast, resets the cache size label to "0K" and disables the clear-cache button.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.belviza.infinitemovies.util.UiUtil;

class CacheClearHandler extends Handler {
    final SettingActivity activity;


    CacheClearHandler(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Any message code other than 0 is ignored.
        if (message.what == 0) {
            UiUtil.showToast("清除成功！");
            activity.cacheSizeText.setText("0K");
            activity.clearCacheButton.setEnabled(false);
        }
    }
}
