/*
 * Menu row click handler that closes the main activity's navigation drawer and then opens the
 * about-us screen from the menu fragment's host activity.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

import com.belviza.infinitemovies.ui.activity.AboutUsActivity;

class AboutUsClickListener implements View.OnClickListener {

    AboutUsClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.mainActivity.drawerLayout.closeDrawers();
        AboutUsActivity.start(fragment.getActivity());

    
    }
    
    final MenuFragment fragment;

}
