/*
 * Forwards a click to the layout's refreshData retry callback, doing nothing while that callback
 * is null.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PublicLoadLayout layout;

    RetryClickListener(PublicLoadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.refreshData != null) {
            layout.refreshData.onRetry();
        }
    }
}
