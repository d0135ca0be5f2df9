/*
 * Menu row that starts an app update check; if AppUpdateChecker reports a check already running,
 * it only shows a toast and does not start a second checker.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

import com.belviza.infinitemovies.util.AppUpdateChecker;
import com.belviza.infinitemovies.util.UiUtil;

class UpdateClickListener implements View.OnClickListener {

    UpdateClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // 当正在下载时，点击的操作
        if (!AppUpdateChecker.isChecking()) {
            new AppUpdateChecker(fragment.getActivity()).startCheck();
        } else {
            UiUtil.showToast("正在下载更新");
        }
    }
    
    final MenuFragment fragment;

}
