// A stand-in for the ad wall SDK's WallView: a title bar over the wall's list of apps. It asks the ad
// server (UrlConfig.LIST_URL, host from the "infinitemovies.server" setting) for the list as JSON
// ({"total":n,"list":[{soft_id, name, apkid, ...}]}) on a thread of its own, while the SDK's loading view
// shows. Apps that come are listed by name and a tap opens the app's page in LightAppActivity; when none
// come the wall shows "暂无推荐" (no ad); a failed request shows the loading view's error with retry.
package com.qihoo.gamead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.gamead.activity.LightAppActivity;
import com.qihoo.gamead.ui.OnRetryListener;
import com.qihoo.gamead.ui.OnlineLoadingView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallView extends LinearLayout {

    /** Shown when the ad server sends no app. */
    public static final String NO_AD_TEXT = "暂无推荐";

    private final Activity activity;
    private final TitleBar titleBar;
    private final ListView listView;
    private final TextView emptyView;
    private final OnlineLoadingView loadingView;
    private final List<AppInfo> apps = new ArrayList<AppInfo>();
    private volatile boolean released;

    public WallView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleBar = new TitleBar(activity);
        addView(titleBar);

        FrameLayout body = new FrameLayout(activity);
        listView = new ListView(activity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WallView.this.activity, LightAppActivity.class);
                intent.putExtra("appInfo", apps.get(position));
                WallView.this.activity.startActivity(intent);
            }
        });
        body.addView(listView);
        emptyView = new TextView(activity);
        emptyView.setText(NO_AD_TEXT);
        emptyView.setTextColor(0xFF666666);
        emptyView.setTextSize(16);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        body.addView(emptyView);
        loadingView = new OnlineLoadingView(activity);
        loadingView.setRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                requestList();
            }
        });
        body.addView(loadingView);
        addView(body, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1f));

        requestList();
    }

    public void setFinishListener(FinishListener listener) {
        titleBar.setFinishListener(listener);
    }

    public void release() {
        released = true;
        loadingView.release();
    }

    private void requestList() {
        loadingView.showLoading(false);
        final String url = String.format(UrlConfig.LIST_URL, activity.getPackageName(), versionName(activity))
                + "&format=json";
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppInfo> result = null;
                try {
                    result = fetch(url);
                } catch (Exception e) {
                    AdLogger.log("WallView", e);
                }
                final List<AppInfo> loaded = result;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!released) {
                            show(loaded);
                        }
                    }
                });
            }
        }, "gamead-wall").start();
    }

    private void show(List<AppInfo> loaded) {
        if (loaded == null) {
            loadingView.showError();
            return;
        }
        loadingView.hide();
        apps.clear();
        apps.addAll(loaded);
        List<String> names = new ArrayList<String>();
        for (AppInfo app : apps) {
            names.add(app.getSoftName());
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        emptyView.setVisibility(apps.isEmpty() ? VISIBLE : GONE);
        listView.setVisibility(apps.isEmpty() ? GONE : VISIBLE);
    }

    private static List<AppInfo> fetch(String url) throws Exception {
        if (UrlConfig.ENABLE_DEBUG) {
            AdLogger.log("WallView", "list " + url);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONArray list = new JSONObject(out.toString("UTF-8")).optJSONArray("list");
            List<AppInfo> apps = new ArrayList<AppInfo>();
            for (int i = 0; list != null && i < list.length(); i++) {
                AppInfo app = AppInfo.fromJsonObject(list.optJSONObject(i));
                if (app != null) {
                    apps.add(app);
                }
            }
            return apps;
        } finally {
            conn.disconnect();
        }
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
