/*
 * Handles a choice in the download-path dialog. The chosen index is stored under "download_path"
 * and the first line of the item is shown in the label. The same index is then handed to
 * DownloadHelper's static state before the dialog closes.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.util.LogUtil;

class DownloadPathDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;


    DownloadPathDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int pathIndex) {
        LogUtil.info("down", (new StringBuilder()).append("").append(activity.downloadPathItems[pathIndex]).toString());
        // The index is stored as a string, not the path text, so a reader must map it back through
        // the same list of items.
        activity.preferencesEditor.putString("download_path", String.valueOf(pathIndex));
        // commit writes synchronously, so the choice is on disk before the dialog is dismissed.
        activity.preferencesEditor.commit();
        // Show only the first line of the chosen item
        activity.downloadPathText.setText(activity.downloadPathItems[pathIndex].toString().substring(0, activity.downloadPathItems[pathIndex].toString().indexOf("\n")));
        // The static flag and number are set first; only saveReallyDownloadPath receives the new
        // index as an argument.
        DownloadHelper.RESTORE_FLAG = false;
        DownloadHelper.DOWNLOAD_FILEPATH_NUMBER = pathIndex;
        DownloadHelper.saveReallyDownloadPath(pathIndex);
        DownloadHelper.storageAllExtSdcardPath();
        dialog.dismiss();
    }
}
