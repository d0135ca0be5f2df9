/*
 * Confirm button listener for the favorites screen: it closes the dialog first and then has the
 * activity delete the entries currently selected there.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class FavoriteConfirmClickListener implements DialogInterface.OnClickListener {
    final FavoriteActivity activity;

    FavoriteConfirmClickListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteSelected();
    }
}
