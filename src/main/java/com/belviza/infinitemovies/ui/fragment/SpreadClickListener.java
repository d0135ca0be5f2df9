/*
 * Opens the spread screen from the menu. It closes the drawer, hides the menu badge until
 * MenuFragment.onResume re-evaluates it, and passes the fragment's stored spreadData.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

import com.belviza.infinitemovies.ui.activity.SpreadActivity;

class SpreadClickListener implements View.OnClickListener {

    SpreadClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.mainActivity.drawerLayout.closeDrawers();
        fragment.spreadBadge.setVisibility(View.GONE);
        SpreadActivity.start(fragment.getActivity(), fragment.spreadData);
    
    }
    
    final MenuFragment fragment;

}
