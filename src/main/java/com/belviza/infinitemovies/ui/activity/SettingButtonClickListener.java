/*
 * Routes a click on its view to the settings activity's handleSettingClick, whichever view was
 * clicked.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class SettingButtonClickListener implements View.OnClickListener {
    final SettingActivity activity;


    SettingButtonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.handleSettingClick();
    }
}
