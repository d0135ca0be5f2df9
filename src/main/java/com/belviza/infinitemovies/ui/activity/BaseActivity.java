/*
 * Gives subclasses a shared screen frame. onCreate hides the platform title bar, inflates a base
 * layout holding a title view and a back button, and puts the view returned by createContentView
 * into that layout's content container. It also registers the activity with the application object
 * and finishes on the first Back key press. A connectivity broadcast receiver is kept registered
 * only between onResume and onPause. Subclasses can set the title through setTitleRes or
 * setTitleText once onCreate has run.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil;

public abstract class BaseActivity extends Activity {

    private String logTag = "BaseActivity";

    private TextView titleView;

    private ImageView backButton;

    private View.OnClickListener clickListener = new BaseActivityClickListener(this);

    /**
     * Must run after setContentView(R.layout.activity_base) so the lookups resolve.
     * createContentView is called here, inside super.onCreate, so it runs before any code a
     * subclass puts after its super.onCreate call.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.backBtn);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // the subclass supplies the view shown below the title bar
        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.baseContent);
        contentContainer.addView(createContentView(), lp);
    }

    /**
     * Depends on initViews having set backButton, which is why onCreate calls it second.
     */
    private void bindClickListener() {
        backButton.setOnClickListener(clickListener);
    }

    protected abstract View createContentView();

    protected void onContentReady() {

    }

    /**
     * The null check means a call made before onCreate has found the title view does nothing.
     */
    protected void setTitleRes(int titleRes) {
        if (titleView != null)
            titleView.setText(titleRes);
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private BaseActivityNetReceiver netReceiver;

    /**
     * A fresh receiver replaces the field on each call, so each registration is released only if
     * unregisterNetworkReceiver runs before the next one.
     */
    protected void registerNetworkReceiver() {
        netReceiver = new BaseActivityNetReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, iFilter);
    }

    /**
     * Only the IllegalArgumentException whose message mentions an unregistered receiver is logged
     * and swallowed; any other is rethrown. The field keeps its value after unregistering.
     */
    protected void unregisterNetworkReceiver() {
        if (netReceiver != null) {
            try {
                unregisterReceiver(netReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(logTag,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initViews();
        bindClickListener();
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first Back event (repeat count 0) is handled and finishes the activity.
        // Held-key repeats and every other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and released in onPause.
        registerNetworkReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetworkReceiver();
    }
}
