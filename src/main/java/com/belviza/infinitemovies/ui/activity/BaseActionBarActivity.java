package com.belviza.infinitemovies.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.LogUtil;

/**
 * Base for action-bar screens that tell when the user enters and leaves their page. The page
 * name is set by the subclass in onCreate.
 */
public abstract class BaseActionBarActivity extends ActionBarActivity {
    private String pageName = "";

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public abstract void onPageEnter();

    public abstract void onPageLeave();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.info(pageName, "page enter");
        onPageEnter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.info(pageName, "page leave");
        onPageLeave();
    }
}
