/*
 * Shows the About screen with the application name, formatted with the current version name, under
 * a fixed action-bar title. It also registers itself with the application and reports pause and
 * resume to the Umeng analytics agent.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseSecondaryActivity{
    TextView versionView;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        versionView = (TextView) findViewById(R.id.txtVersion);
        // The application_name string resource takes the version name from StringUtils as its
        // format argument.
        versionView.setText(getString(R.string.application_name,
                StringUtils.getVersionName()));
        actionBar.setTitle("关于我们");
        actionBar.setHomeAsUpIndicator(R.drawable.nav_back);
        ChannelBadgeManager.getInstance().init(this);
        MoviesApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
