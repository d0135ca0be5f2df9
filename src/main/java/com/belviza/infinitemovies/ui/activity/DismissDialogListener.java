/*
 * Dialog button listener that only closes the dialog it belongs to.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddDownLoadActivity activity;

    DismissDialogListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
