/*
 * Base class for screens that switch between a content view and an error view inside a root layout
 * it inflates itself. onCreate sets that root as the content view, gives the support action bar an
 * icon and up navigation, looks up the state views and registers with the application object.
 * Subclasses change the display through showContentState, showEmptyState and showRetryState, and
 * each one calls its matching abstract hook. A broadcast receiver for connectivity plus one custom
 * action is replaced on every onResume and released in onStop.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UiUtil;

public abstract class BaseLoadingActivity extends ActionBarActivity {

    private String logTag = "BaseLoadingActivity";

    private ViewGroup rootView;

    public ActionBar actionBar;

    private Button retryButton;

    private View contentView;

    private View errorView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected abstract void onRetry();

    /**
     * msgRes is inflated as a layout into rootView, which is null until onCreate has run.
     */
    protected void showErrorMessage(int msgRes) {
        UiUtil.inflateView(this, msgRes, rootView);
    }

    /**
     * Needs rootView from onCreate. The retry button is first looked up inside contentView and
     * then looked up again inside errorView by showRetryState.
     */
    protected void initStateViews() {
        contentView = rootView.findViewById(R.id.contentContainer);
        errorView = rootView.findViewById(R.id.error);
        retryButton = (Button) contentView.findViewById(R.id.btnRetry);
    }

    /**
     * Hides the content, shows the error view, attaches the retry listener to the button found
     * inside errorView, then calls onRetry right away.
     */
    protected void showRetryState() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        retryButton = (Button) errorView.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new BaseLoadingRetryListener(this));
        onRetry();
    }

    protected void showContentState() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        onContentShown();
    };

    /**
     * Both views are hidden, so onEmptyShown is the only place where anything is shown for the
     * empty case.
     */
    protected void showEmptyState() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        onEmptyShown();
    };

    protected abstract void onContentShown();

    protected abstract void onEmptyShown();

    protected abstract void loadData();

    private BaseLoadingNetReceiver netReceiver;

    protected void registerNetworkReceiver() {
        netReceiver = new BaseLoadingNetReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        iFilter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(netReceiver, iFilter);
    }

    /**
     * netReceiver is cleared after each attempt. A later call, such as the one in onResume after
     * onStop has already run, then does nothing.
     */
    protected void unregisterNetworkReceiver() {
        if (netReceiver != null) {
            try {
                unregisterReceiver(netReceiver);
            } catch (IllegalArgumentException e) {
                // Only the "Receiver not registered" case is logged and ignored; other
                // IllegalArgumentExceptions propagate.
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(logTag,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
            netReceiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in rootView, so the state-view lookups and
        // showErrorMessage have a container to work with.
        rootView = (ViewGroup) UiUtil.inflateView(this, R.layout.activity_loading_base, null);
        setContentView(rootView);

        // There is no null check, so the theme must supply a support action bar.
        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        // Must come after setContentView so the state views already exist in rootView.
        initStateViews();
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity. In every case the return value still comes
        // from super.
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
        // Unregistering first drops any receiver left from an earlier registration before a new
        // one replaces the field.
        unregisterNetworkReceiver();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }
}
