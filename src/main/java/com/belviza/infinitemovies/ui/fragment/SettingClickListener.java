/*
 * Menu row click handler that closes the main activity's navigation drawer and then opens the
 * settings screen from the menu fragment's host activity.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

import com.belviza.infinitemovies.ui.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {

    SettingClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.mainActivity.drawerLayout.closeDrawers();
        SettingActivity.start(fragment.getActivity());
    
    }
    
    final MenuFragment fragment;

}
