/*
 * Hosts the ad web page with a loading and error overlay, and carries out the app download actions
 * the page requests. Messages handled by WebViewHandler call the package-private methods here;
 * those check network and storage, build AppInfo from JSON, start DownloadService with an op code
 * and report each app's state to the page through clientInterface. OnlineWebViewClient and
 * OnlineWebChromeClient drive the overlay and share the loadError and pageLoaded flags with this
 * class. The two broadcast receivers registered in init are unregistered only by destroy.
 */
package com.qihoo.gamead.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.gamead.AdLogger;
import com.qihoo.gamead.AdPageLayout;
import com.qihoo.gamead.AppInfo;
import com.qihoo.gamead.PackageUtils;
import com.qihoo.gamead.UrlConfig;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.download.DownloadService;
import com.qihoo.gamead.ui.webview.BaseChromeClient;
import com.qihoo.gamead.ui.webview.BaseWebViewClient;
import com.qihoo.gamead.ui.webview.ClientCallWebViewInterface;
import com.qihoo.gamead.ui.webview.WebViewCallClientInterface;
import com.qihoo.gamead.ui.webview.WebViewEx;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineWebView extends RelativeLayout {

    WebViewEx webView;
    AdPageLayout webContainer;
    Context context;


    AppInfo currentAppInfo;
    Button actionButton;
    /**
     * Set on load errors, blocked links and reloadPage; navigateTo reads it to choose an opaque
     * loading backdrop and then clears it, and onPageFinished shows the error panel while it is
     * set.
     */
    boolean loadError = false;
    /**
     * Set by onPageFinished and onPageReady and cleared by flushAppStatus, so each page signal
     * lets the status map be pushed once.
     */
    boolean pageLoaded = false;
    /**
     * Maps package name to status string; notifyAppStatus and checkAppUpdates add entries,
     * flushAppStatus sends it whole, and destroy drops it.
     */
    JSONObject appStatusJson = null;
    public ClientCallWebViewInterface clientInterface;
    protected OnlineLoadingView loadingView = null;
    OnlineWebViewListener callback;

    private BroadcastReceiver statusReceiver = null;
    private BroadcastReceiver packageReceiver = null;
    private String url;
    /**
     * The no-argument Handler binds to the looper of the thread constructing this view, so its
     * messages run on that thread.
     */
    private Handler messageHandler = new WebViewHandler(this);
    private BaseChromeClient chromeClient = new OnlineWebChromeClient(this);
    private BaseWebViewClient webViewClient = new OnlineWebViewClient(this);
    private Thread workerThread = new InitThread(this);

    public OnlineWebView(Context context) {
        this(context, null);
    }

    public OnlineWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(context);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void init(Context context) {
        if (UrlConfig.ENABLE_DEBUG) {
            AdLogger.log("OnlineWebView", "OnlineWebView init ");
        }

        this.context = context;
        DownloadManager2.getInstance().init(this.context);

        webContainer = new AdPageLayout(this.context);
        addView(webContainer);

        webView = (WebViewEx) webContainer.findViewById(32802);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        // Page script sees this bridge as "webview"; it is handed messageHandler, whose messages
        // WebViewHandler turns into calls on this view.
        webView.addJavascriptInterface(new WebViewCallClientInterface(webView.getContext(), messageHandler),
                "webview");

        clientInterface = new ClientCallWebViewInterface(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // App cache capped at 8 MB (1024 * 1024 * 8 bytes) in an app-private directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.context.getDir("webAppCache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        String databasePath = this.context.getDir("webDatabases", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);

        actionButton = (Button) webContainer.findViewById(32801);
        actionButton.setOnClickListener(new ActionButtonClickListener(this));

        loadingView = (OnlineLoadingView) webContainer.findViewById(32803);
        loadingView.setRetryListener(new WebViewRetryListener(this));
        workerThread.start();

        registerReceivers();
    }

    /**
     * Handles message 207: a non-zero alertType with a JSON string shows the bar for the parsed
     * app, tags it with the page url, sends its name to the callback as title and sets the button
     * label; otherwise, or when parsing yields null, the bar is hidden.
     */
    void showDownloadButton(int alertType, Object json) {
        if (UrlConfig.ENABLE_STAT) {
            Log.w("OnlineWebView", "onShowDownloadBtn : type : " + alertType + "\nobj \uff1a " + json);
        }

        if (alertType != 0 && json != null && json instanceof String) {
            currentAppInfo = AppInfo.fromSoftJson((String) json);

            if (currentAppInfo != null) {
                currentAppInfo.setDetail(url);
                webContainer.showBar();

                callback.onTitleChanged(currentAppInfo.getSoftName());

                updateDownloadButton(currentAppInfo);

            } else {
                webContainer.hideBar();
            }

        } else {
            webContainer.hideBar();
        }
    }

    /**
     * Chooses the label in priority order: installed (checked with the version code), then a valid
     * downloaded package, then the download manager's record, where no record and statuses 4, 5
     * and 1 each get a label. Any other status leaves the button as it was.
     */
    void updateDownloadButton(AppInfo appInfo) {

        if (PackageUtils.isAppInstalled(context, appInfo.getPackageName(), appInfo.getVersionCode())) {
            setActionText("\u6253\u5f00");
        } else {
            if (DownloadService.isDownloadValid(context, appInfo)) {
                setActionText("\u5b89\u88c5");
            } else {
                AppInfo app = DownloadManager2.getInstance().getAppInfo(appInfo.getPackageName());

                if (app == null) {
                    setActionText("\u4e0b\u8f7d");
                } else if (app.getDownloadStatus() == 4) {
                    setActionText("\u6682\u505c");
                } else if (app.getDownloadStatus() == 5) {
                    setActionText("\u7ee7\u7eed");
                } else if (app.getDownloadStatus() == 1) {
                    setActionText("\u5f85\u4e0b\u8f7d");
                }
            }
        }
    }

    /**
     * Progress is measured from the partial file on disk, so the AppInfo later sent to
     * DownloadService carries both values.
     */
    private void updateDownloadStatus(AppInfo appInfo, int downloadStatus) {
        appInfo.setDownloadStatus(downloadStatus);
        appInfo.setDownloadProgress(getDownloadProgress(appInfo));
    }

    /**
     * Message 202. Checks run in order: network, installed (checked with its version code, and
     * launched even without a storage card), storage card, incomplete data; only when all pass is
     * op 11 sent and the page told CREATED.
     */
    void startDownload(Object json) {
        if (isNetworkAvailable()) {
            if (json != null && json instanceof String) {
                AppInfo appInfo = AppInfo.fromSoftJson((String) json);
                appInfo.setViewUrl(url + "?");

                if (UrlConfig.ENABLE_STAT) {
                    Log.w("OnlineWebView", "onStartDownloadApp : " + appInfo.toString());
                }

                if (PackageUtils.isAppInstalled(context, appInfo.getPackageName(), appInfo.getVersionCode())) {
                    PackageUtils.launchApp(context, appInfo.getPackageName());
                } else if (!PackageUtils.isSdCardAvailable()) {
                    PackageUtils.showToast(context, "\u5b58\u50a8\u5361\u4e0d\u53ef\u7528");
                } else if (appInfo.isIncomplete()) {
                    Toast.makeText(context, "\u5e94\u7528\u4fe1\u606f\u6709\u8bef\uff0c\u65e0\u6cd5\u4e0b\u8f7d\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    sendDownloadCommand(appInfo, 11);
                    notifyAppStatus(appInfo.getPackageName(), "CREATED");
                }
            }
        }
    }

    /**
     * Sends an op that needs only the package name; null or empty names send nothing.
     */
    void sendDownloadOp(String packageName, int op) {
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("packageName", packageName);
            intent.putExtra("op", op);
            context.startService(intent);
        }
    }

    /**
     * Records the status and pushes a one-entry object such as {"com.example.app":"PAUSE"} to the
     * page. Any exception is swallowed, so a failed update is simply lost.
     */
    void notifyAppStatus(String packageName, String status) {
        try {
            appStatusJson.put(packageName, status);

            JSONObject retObj = new JSONObject();
            retObj.put(packageName, status);

            if (UrlConfig.ENABLE_STAT) {
                Log.w("OnlineWebView", "clientAppStatusChange : " + packageName + " : " + status);
            }

            clientInterface.clientAppStatusChange(retObj.toString());

        } catch (Exception e) {
        }
    }

    /**
     * Percent of the expected APK size already in the temp file, multiplied before dividing to
     * keep integer precision and clamped to 0..100. Example: 2,500,000 of 10,000,000 bytes gives
     * 25; a missing file gives 0.
     */
    private int getDownloadProgress(AppInfo appInfo) {
        int progress = 0;

        File file = new File(appInfo.getTempPath());

        if (file.exists()) {
            progress = (int) (file.length() * 100 / appInfo.getApkSize());

            if (progress < 0) {
                progress = 0;
            } else if (progress > 100) {
                progress = 100;
            }
        }
        return progress;
    }

    /**
     * A null AppInfo sends nothing, so installApp does nothing while no app is shown.
     */
    final void sendDownloadCommand(AppInfo appInfo, int downloadOp) {
        if (appInfo != null) {

            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("appInfo", appInfo);
            intent.putExtra("op", downloadOp);
            context.startService(intent);
        }
    }

    /**
     * Message 203: unlike the other download actions there is no network or storage check; the app
     * is marked status 4 with its progress, op 13 is sent and the page is told PAUSE.
     */
    void pauseDownload(Object json) {
        if (json != null && json instanceof String) {
            if (UrlConfig.ENABLE_STAT) {
                Log.w("OnlineWebView", "onPauseDownloadApp");
            }

            AppInfo appInfo = AppInfo.fromSoftJson((String) json);

            updateDownloadStatus(appInfo, 4);

            sendDownloadCommand(appInfo, 13);
            notifyAppStatus(appInfo.getPackageName(), "PAUSE");
        }
    }

    /**
     * Uses the app last shown by showDownloadButton; navigateTo clears it on every page load.
     */
    public void installApp() {
        sendDownloadCommand(currentAppInfo, 15);
    }

    /**
     * Message 204: after network and storage checks, marks status 5 with current progress, sends
     * op 12 and reports DOWNLOADING.
     */
    void downloadApp(Object json) {
        if (isNetworkAvailable()) {
            if (json != null && json instanceof String) {
                if (UrlConfig.ENABLE_STAT) {
                    Log.w("OnlineWebView", "onDownloadApp");
                }

                AppInfo appInfo = AppInfo.fromSoftJson((String) json);

                if (!PackageUtils.isSdCardAvailable()) {
                    PackageUtils.showToast(context, "\u5b58\u50a8\u5361\u4e0d\u53ef\u7528");
                } else {
                    updateDownloadStatus(appInfo, 5);

                    sendDownloadCommand(appInfo, 12);
                    notifyAppStatus(appInfo.getPackageName(), "DOWNLOADING");
                }
            }
        }
    }

    void setActionText(String text) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setText(text);
    }

    /**
     * Message 205 with a JSON array of apps: each one installed at a lower version code than
     * offered becomes DOWNLOADED if its APK file exists, else UPGRADE. Example: installed 3,
     * offered 5, file present gives DOWNLOADED. Any status held for the package, new or earlier,
     * is then pushed.
     */
    final void checkAppUpdates(Object json) {
        if (isNetworkAvailable()) {

            if (json != null && json instanceof String) {
                if (UrlConfig.ENABLE_STAT) {
                    Log.w("OnlineWebView", "onDownloadAppArray");
                }

                if (!PackageUtils.isSdCardAvailable()) {
                    PackageUtils.showToast(context, "\u5b58\u50a8\u5361\u4e0d\u53ef\u7528");
                } else {
                    // Any exception, such as malformed JSON, abandons the rest of the array
                    // silently.
                    try {
                        JSONArray array = new JSONArray((String) json);

                        if (UrlConfig.ENABLE_STAT) {
                            Log.w("OnlineWebView", "onDownloadAppArray : " + array.length());
                        }

                        PackageManager pm = context.getPackageManager();

                        for (int i = 0; i < array.length(); i++) {
                            AppInfo appInfo = AppInfo.fromJsonObject(array.getJSONObject(i));

                            PackageInfo pi = null;
                            // An uninstalled package leaves pi null: no new status is set, but an
                            // earlier one is still re-sent.
                            try {
                                pi = pm.getPackageInfo(appInfo.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                            }

                            // Names compare ignoring case; an equal or older offered version
                            // changes nothing.
                            if (pi != null && appInfo.getPackageName().equalsIgnoreCase(pi.packageName)
                                    && appInfo.getVersionCode() > pi.versionCode) {

                                File file = new File(appInfo.getApkPath());

                                if (file.exists()) {
                                    appStatusJson.put(appInfo.getPackageName(), "DOWNLOADED");
                                } else {
                                    appStatusJson.put(appInfo.getPackageName(), "UPGRADE");
                                }
                            }

                            if (appStatusJson.has(appInfo.getPackageName())) {
                                notifyAppStatus(appInfo.getPackageName(), appStatusJson.getString(appInfo.getPackageName()));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Message 201: launches the installed app, else installs a valid downloaded APK, else sends op
     * 11 without reporting a status.
     */
    final void openApp(Object json) {
        if (json != null && json instanceof String) {
            if (UrlConfig.ENABLE_STAT) {
                Log.w("OnlineWebView", "onOpenApp : " + json);
            }

            AppInfo appInfo = AppInfo.fromSoftJson((String) json);

            if (PackageUtils.isAppInstalled(context, appInfo.getPackageName(), appInfo.getVersionCode())) {
                PackageUtils.launchApp(context, appInfo.getPackageName());
            } else if (DownloadService.isDownloadValid(context, appInfo)) {
                PackageUtils.installApk(context, appInfo.getApkPath());
            } else {
                sendDownloadCommand(appInfo, 11);
            }
        }
    }

    public void setCallback(OnlineWebViewListener callback) {
        this.callback = callback;
    }


    /**
     * The status receiver listens for the custom download-status action; the package receiver
     * needs the package data scheme, since add and remove broadcasts carry package data and would
     * not match otherwise.
     */
    private void registerReceivers() {

        if (statusReceiver == null) {
            statusReceiver = new DownloadStatusReceiver(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.u360.lightapp.DOWNLOAD_STATUS_CHANAGED");
        context.registerReceiver(statusReceiver, filter);

        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver(this);
        }

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, packageFilter);
    }

    /**
     * Nulling each field after unregistering makes a second call a no-op.
     */
    private void unregisterReceivers() {
        if (context != null && statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }

        if (context != null && packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    /**
     * Sends the whole map only after a page signal and when the map exists, then clears
     * pageLoaded, so repeated 208 messages send nothing until onPageFinished or onPageReady sets
     * it again.
     */
    final void flushAppStatus() {
        if (pageLoaded && appStatusJson != null) {
            if (UrlConfig.ENABLE_STAT) {
                Log.w("OnlineWebView", "clientAppStatusChange : " + appStatusJson);
            }

            clientInterface.clientAppStatusChange(appStatusJson.toString());
            pageLoaded = false;
        }
    }

    final void onPageReady() {
        pageLoaded = true;
        flushAppStatus();
    }

    /**
     * Shows its own offline toast, so callers just stop on false.
     */
    final boolean isNetworkAvailable() {
        boolean available = false;

        if (PackageUtils.isNetworkConnected(context)) {
            available = true;
        } else {
            PackageUtils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528");
        }

        return available;
    }

    /**
     * Setting loadError first makes navigateTo use the opaque backdrop; only urls under BASE_URL
     * are reloaded, others go to the error panel. When offline, load shows the error and loadError
     * stays set.
     */
    final void reloadPage() {
        loadError = true;

        if (url.startsWith(UrlConfig.BASE_URL)) {
            load(url);
        } else {
            showError();
        }
    }

    /**
     * After this, navigateTo finds no web view and only hides the overlay.
     */
    public void destroy() {
        unregisterReceivers();

        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();

            if (parent != null) {
                parent.removeView(webView);
            }

            webView.destroy();
            webView = null;
        }

        appStatusJson = null;

        if (webContainer != null) {
            webContainer.stopLoading();
        }
    }

    /**
     * The url is kept even when offline, so reloadPage can try it again.
     */
    public void load(String strUrl) {
        url = strUrl;

        if (isNetworkAvailable()) {
            navigateTo(url);
        } else {
            showError();
        }
    }

    public void requestAppInfos() {
        clientInterface.getAppInfos();
    }

    protected void showLoading(boolean bg) {
        if (loadingView != null) {
            loadingView.showLoading(bg);
        }
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    protected void showError() {
        if (loadingView != null) {
            loadingView.showError();
        }
    }

    protected boolean isLoading() {
        if (loadingView != null) {
            return loadingView.isLoading();
        }

        return false;
    }

    /**
     * Shows the overlay (opaque if the last attempt failed), then clears loadError and the shown
     * app before posting the load to the web view's queue; with no web view or an empty url, only
     * the overlay is hidden.
     */
    private void navigateTo(String strUrl) {
        if (webView != null && !TextUtils.isEmpty(strUrl)) {
            if (UrlConfig.ENABLE_DEBUG) {
                AdLogger.log("OnlineWebView", "goNextPage strUrl = " + strUrl);
            }

            showLoading(loadError);
            loadError = false;
            currentAppInfo = null;

            webView.post(new LoadUrlTask(this, strUrl));
        } else {
            hideLoading();
        }
    }
}
