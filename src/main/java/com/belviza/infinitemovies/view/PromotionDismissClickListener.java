/*
 * Closes the owner's promotion dialog on click, using whichever dialog the owner holds at that
 * moment.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

class PromotionDismissClickListener implements View.OnClickListener {
    final PromotionDialog owner;

    PromotionDismissClickListener(PromotionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
