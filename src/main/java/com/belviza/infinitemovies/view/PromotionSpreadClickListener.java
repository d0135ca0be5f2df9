/*
 * Opens SpreadActivity carrying the StreamConfig under the "lottery" extra, then closes the
 * promotion dialog.
 */
package com.belviza.infinitemovies.view;

import android.content.Intent;
import android.view.View;

import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.ui.activity.SpreadActivity;

class PromotionSpreadClickListener implements View.OnClickListener {
    final PromotionDialog owner;
    final StreamConfig info;

    PromotionSpreadClickListener(PromotionDialog owner, StreamConfig info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.dialog.getContext(), SpreadActivity.class);
        // putExtra accepts StreamConfig only because it is Serializable or Parcelable, so changing
        // that type affects this call.
        intent.putExtra("lottery", info);
        owner.dialog.getContext().startActivity(intent);
        owner.dialog.dismiss();
    }
}
