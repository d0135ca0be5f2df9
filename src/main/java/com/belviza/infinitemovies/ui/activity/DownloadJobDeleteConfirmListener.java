/*
 * Positive button handler of the delete confirmation dialog in DownloadJobActivity. It deletes the
 * selected jobs only when the adapter counts at least one selection, otherwise it toasts a prompt
 * to pick files. In both cases it collapses the edit controls the same way: whole-queue mode
 * (index -1) returns to the normal bar, while other modes hide the bottom bar and divider.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.ToastUtil;

class DownloadJobDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadJobActivity activity;

    DownloadJobDeleteConfirmListener(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes whether or not anything gets deleted.
        dialog.dismiss();
        if (activity.jobAdapter.selectedCount > 0) {
            activity.deleteSelectedJobs();
            if (activity.index == -1) {
                activity.editLayout.setVisibility(View.GONE);
                activity.normalLayout.setVisibility(View.VISIBLE);
            } else {
                activity.bottomLayout.setVisibility(View.GONE);
                activity.bottomDivider.setVisibility(View.GONE);
            }
            activity.editButton.setText(activity.getResources().getString(
                    R.string.finish));
        } else {
            ToastUtil.showToastWithDuration(activity, R.string.select_file,
                    Toast.LENGTH_SHORT);
            if (activity.index == -1) {
                activity.editLayout.setVisibility(View.GONE);
                activity.normalLayout.setVisibility(View.VISIBLE);
            } else {
                activity.bottomLayout.setVisibility(View.GONE);
                activity.bottomDivider.setVisibility(View.GONE);
            }
            activity.editButton.setText(activity.getResources().getString(
                    R.string.finish));
        }
    }
}
