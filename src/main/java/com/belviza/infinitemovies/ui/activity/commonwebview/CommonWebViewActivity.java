/*
 * Hosts a single web page. onCreate builds the WebView client and the download manager.
 * loadChannelData then reads a serialized ChannelData from the "channeldata" extra, using its
 * channel id as the screen title and its channel tag as the URL. configureAndLoad applies the
 * WebView settings and loads that URL. After loading, onCreate styles the action bar from the
 * title and the "from" extra; the home button finishes the activity, and onDestroy pauses and
 * destroys the WebView and detaches the client so it no longer holds the activity.
 */
package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.view.VideoEnabledWebView;

import java.lang.reflect.Method;

/**
 * 通用的WebView展示页面
 */
public class CommonWebViewActivity extends ActionBarActivity {
    public static final String TAG = "CommonWebViewActivity";
    private VideoEnabledWebView webView;
    private String source;
    private String title;
    private CommonWebViewClient webViewClient;
    private CommonWebViewManager downloadManager;
    private ActionBar actionBar;

    /**
     * 根据url加载页面数据
     */
    private void configureAndLoad(String url) {
        // Settings are applied only here, so a missing or empty URL leaves the WebView with its
        // defaults. LOAD_NO_CACHE makes every load go to the network instead of the cache.
        WebSettings settings = webView.getSettings();
        // 允许JavaScript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用宽页
        settings.setUseWideViewPort(true);
        // 使用这种排版
        settings.setLoadWithOverviewMode(true);
        // 支持DOMStorage
        settings.setDomStorageEnabled(true);
        // 设置页面渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 支持javaScript
        settings.setJavaScriptEnabled(true);
        settings.getPluginState();
        // 设置支持插件
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 滚动条覆盖在内容内部
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // webView加入内置浏览器
        webView.setWebChromeClient(new VideoChromeClient());
        webView.requestFocus();
        // 页面跳转在当前webView中处理
        webView.setWebViewClient(webViewClient);

        // 设置下载监听
        webView.setDownloadListener(downloadManager.getDownloadListener());
        // 加载传递过来的url
        LogUtil.error(TAG, "setWebViewParameter method called" + " and adURL is " + url);
        // The URL is whatever the caller stored in the channel tag; later navigation from this
        // page goes through the client installed above.
        webView.loadUrl(url);
    }

    /**
     * 初始化参数并加载
     */
    private void loadChannelData() {
        Intent intent = getIntent();
        // With no intent or no "channeldata" extra, nothing loads and title and source stay null,
        // so onCreate shows an empty title and the custom back icon.
        if (intent == null || intent.getSerializableExtra("channeldata") == null) {
            return;
        }
        ChannelData channelData = (ChannelData) intent.getSerializableExtra("channeldata");
        source = intent.getStringExtra("from");
        title = channelData.getChannelId();
        // Tag为要加载的url
        String url = channelData.getChannelTag();
        LogUtil.error(TAG, "!!!!!!!!!" + "title" + "!!!!!" + title);
        LogUtil.error(TAG, "!!!!!!!!!" + "loadUrl" + "!!!!!" + url);
        // An empty URL skips both configuration and loading; webView is null only if the layout
        // has no webview_content view.
        if (!TextUtils.isEmpty(url) && webView != null) {
            configureAndLoad(url);
        }
    }

    public VideoEnabledWebView getWebView() {
        return this.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        webView = (VideoEnabledWebView) findViewById(R.id.webview_content);
        // 页面跳转在当前webView中处理
        webViewClient = new CommonWebViewClient(this);
        // 下载管理器提供下载监听
        downloadManager = new CommonWebViewManager(this);
        // Must run after webViewClient and downloadManager exist, since configureAndLoad installs
        // both, and before the action bar code, which reads the title and source set here.
        loadChannelData();

        // 显示返回键
        actionBar = getSupportActionBar();
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        } else {
            actionBar.setTitle("");
        }
        // 去掉ActionBar的logo的图标
        actionBar.setIcon((Drawable) null);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        // Example: from="appstore" gets app_browser_back; any other non-empty value keeps the
        // default up indicator; a missing or empty value gets custom_actionbar_back.
        if (!TextUtils.isEmpty(source)) {
            if (source.equals("appstore")) {
                // 设置内置浏览器APP详情页图标
                actionBar.setHomeAsUpIndicator(R.drawable.app_browser_back);
            }
        } else {
            // 设置ActionBar的系统Home Icon为自定义的Icon
            actionBar.setHomeAsUpIndicator(R.drawable.custom_actionbar_back);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // super.onDestroy runs first; an exception from any later step is printed and skips
            // the steps after it.
            super.onDestroy();
            if (webView != null) {
                // onPause is looked up and called by reflection before the history is cleared and
                // the view destroyed; webView is nulled, so getWebView returns null afterwards.
                Method pause = webView.getClass().getMethod("onPause");
                pause.invoke(webView, (Object[]) null);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            if (webViewClient != null) {
                // detach drops the client's reference to this activity.
                webViewClient.detach();
                webViewClient = null;
            }
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // 监听ActionBar系统Home的点击事件
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow closes this page rather than navigating to a parent
            // activity.
            finish();
            handled = true;
        } 
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
