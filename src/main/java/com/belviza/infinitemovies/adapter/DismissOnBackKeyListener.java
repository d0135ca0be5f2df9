/*
 * Closes the dialog it is attached to on the first Back key press, ignoring auto-repeated key
 * events.
 */
package com.belviza.infinitemovies.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    final DownloadJobAdapter adapter;

    DismissOnBackKeyListener(DownloadJobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
        }

        // Returning false leaves the event unconsumed, so the dialog's own key handling still runs
        // after the dismiss.
        return false;
    }
}
