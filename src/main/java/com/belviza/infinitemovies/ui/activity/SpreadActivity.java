/*
 * Opens a promotion page inside a WebView. start() packs a StreamConfig into the intent under
 * "lottery", and onCreate reads it back. onCreate then turns on JavaScript and DOM storage,
 * attaches the client, chrome and download listeners, records the entry with LotteryManager, and
 * loads the config's name as the page address. onDestroy releases the WebView once the activity is
 * torn down.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.lottery.LotteryManager;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.util.LogUtil;

/**
 * 活动推广页: 在WebView中打开"lottery"配置的name(活动地址)
 */
public class SpreadActivity extends BaseSecondaryActivity {
    private static final String TAG = "SpreadActivity";

    ProgressBar progressBar;
    private WebView webView;

    public static void start(Context context, StreamConfig lottery) {
        Intent intent = new Intent(context, SpreadActivity.class);
        // The key "lottery" must match the one read in onCreate; start() is the only place shown
        // that supplies this extra.
        intent.putExtra("lottery", lottery);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread);
        actionBar.setTitle("活动");
        actionBar.setHomeAsUpIndicator(R.drawable.nav_back);
        // Not null-checked: an intent without this extra reaches lottery.getName() below with a
        // null reference.
        StreamConfig lottery = (StreamConfig) getIntent().getSerializableExtra("lottery");
        progressBar = (ProgressBar) findViewById(R.id.spread_progress);
        webView = (WebView) findViewById(R.id.spread_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Each of the three listeners is given this activity, so they can act on it while the page
        // is shown.
        webView.setWebViewClient(new SpreadWebViewClient(this));
        webView.setWebChromeClient(new SpreadWebChromeClient(this));
        webView.setDownloadListener(new SpreadDownloadListener(this));
        // 进入过活动后, 菜单上的提示点按频率不再显示
        LotteryManager.getInstance().saveEnteredTime(lottery);
        LogUtil.info(TAG, "load " + lottery.getName());
        // The config's name field carries the full page address, and it is passed to the WebView
        // unchanged.
        webView.loadUrl(lottery.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(), so the WebView is released only when the activity is
        // already going away.
        webView.destroy();
    }
}
