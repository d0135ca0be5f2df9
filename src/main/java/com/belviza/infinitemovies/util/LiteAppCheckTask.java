/*
 * Background check started on its own thread by LiteAppManager.checkLiteAppOnSplash: when the
 * feature switch is on and the external client package is not installed, it removes any local
 * package file and starts a fresh download.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import com.belviza.infinitemovies.service.UpdateService;

class LiteAppCheckTask implements Runnable {
  LiteAppCheckTask(LiteAppManager manager, Context context) {
    owner = manager;
    this.context = context;
  }

  public void run() {
    if (owner.isLiteAppEnabled()) {
      LogUtil.error(UpdateService.TAG, "LiteApp\u529F\u80FD\u5F00\u5173\u72B6\u6001: \u5F00\u542F");
      if (!LiteAppManager.isLetvInstalled(context)) {
        LogUtil.error(UpdateService.TAG, "\u672A\u5B89\u88C5Lite App");
        if (LiteAppManager.isApkExists(context)) {
          LogUtil.error(UpdateService.TAG, "local exist apk and need delete");
          owner.deleteApkFile(context);
        }
        // The download starts whether or not a file was deleted; if the client is installed or the
        // switch is off, the task only logs.
        owner.startDownload(context);
      } else {
        LogUtil.error(UpdateService.TAG, "has install letv client");
      }
    } else {
      LogUtil.error(UpdateService.TAG, "splash liteApp switch is false");
    }
  }

  final LiteAppManager owner;
  final Context context;
}
