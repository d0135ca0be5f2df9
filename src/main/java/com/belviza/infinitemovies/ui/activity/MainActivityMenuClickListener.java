/*
 * Forwards clicks on one custom menu view to onOptionsItemSelected, using the MenuItem stored as
 * that view's tag. Clicks from other views are ignored.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.MenuItem;
import android.view.View;

class MainActivityMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case 0x7F0D004E: {
                this.activity.onOptionsItemSelected(((MenuItem)v.getTag()));
                break;
            }
        }
    }
}
