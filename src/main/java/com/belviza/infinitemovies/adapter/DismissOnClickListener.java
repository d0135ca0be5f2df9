/*
 * Dialog button handler whose click just dismisses the dialog, whichever button was pressed.
 */
package com.belviza.infinitemovies.adapter;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final DownloadJobAdapter adapter;

    DismissOnClickListener(DownloadJobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
