/*
 * Dialog button listener that closes the dialog on click and changes nothing on the favorites
 * screen.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class FavoriteCancelClickListener implements DialogInterface.OnClickListener {
    final FavoriteActivity activity;

    FavoriteCancelClickListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
