package com.belviza.infinitemovies.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Base for second-level action-bar screens (about, play history): the action bar shows the back
 * arrow, home closes the screen, and network/storage broadcasts go to BaseSecondaryNetReceiver
 * while the screen is shown.
 */
public abstract class BaseSecondaryActivity extends ActionBarActivity {

    private String logTag = "BaseSecondaryActivity";

    public ActionBar actionBar;

    private BaseSecondaryNetReceiver netReceiver;

    protected void registerNetworkReceiver() {
        netReceiver = new BaseSecondaryNetReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        iFilter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(netReceiver, iFilter);
    }

    protected void unregisterNetworkReceiver() {
        if (netReceiver != null) {
            try {
                unregisterReceiver(netReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil2.error(logTag,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayOptions(14);
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }
}
