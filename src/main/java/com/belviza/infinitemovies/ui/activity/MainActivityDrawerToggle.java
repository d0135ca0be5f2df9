/*
 * Drawer toggle for the main activity. When the drawer opens, it sets the menu fragment's loading
 * indicator from hasAlbumUpdate. On both open and close, it invalidates the options menu.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainActivityDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainActivityDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The indicator step is skipped while menuFragment is null, but the menu is still
        // invalidated.
        if(this.activity.menuFragment != null) {
            this.activity.menuFragment.setLoadingVisible(this.activity.hasAlbumUpdate);
        }

        this.activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.activity.supportInvalidateOptionsMenu();
    }
}
