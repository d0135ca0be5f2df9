/*
 * Shows the size of the image loader's disk cache with a clear button, and the storage root chosen
 * for downloads. onCreate measures the cache directory before the screen shows and enables
 * clearing only when something is cached. The download path is stored in SharedPreferences under
 * "download_path" as a string index into downloadPathItems. That list is rebuilt from
 * DownloadHelper.getSdcardPaths in onCreate and again when the storage-change broadcast arrives
 * through SdCardChangeReceiver, which stays registered until onDestroy.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.util.CacheSizeCalculator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 设置: 清除图片缓存, 选择下载路径
 */
public class SettingActivity extends BaseSecondaryActivity implements View.OnClickListener {

    TextView cacheSizeText;
    Button clearCacheButton;
    TextView downloadPathText;
    /** 每项两行: 第一行是存储名, 第二行是路径 */
    CharSequence[] downloadPathItems;
    /**
     * Created once here for use by the listeners.
     */
    SharedPreferences.Editor preferencesEditor;
    Handler cacheHandler = new CacheClearHandler(this);
    private SharedPreferences preferences;
    private SdCardChangeReceiver sdCardReceiver;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        actionBar.setTitle("设置");
        actionBar.setHomeAsUpIndicator(R.drawable.nav_back);
        preferences = getSharedPreferences("setting_relative_sharepreference", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
        clearCacheButton = (Button) findViewById(R.id.setting_clear_cache);
        clearCacheButton.setOnClickListener(this);
        downloadPathText = (TextView) findViewById(R.id.setting_download_path_text);
        findViewById(R.id.setting_download_path).setOnClickListener(new SettingButtonClickListener(this));

        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        // Measured on the calling thread during onCreate.
        long cacheSize = new CacheSizeCalculator().computeSize(cacheDir);
        cacheSizeText.setText(CacheSizeCalculator.formatSize(cacheSize));
        clearCacheButton.setEnabled(cacheSize > 0);
        // Also sets the initial path text.
        onSdCardChanged();

        sdCardReceiver = new SdCardChangeReceiver(this);
        // Registered in onCreate and removed in onDestroy, so it also receives broadcasts while
        // the screen is in the background.
        registerReceiver(sdCardReceiver, new IntentFilter("com.funshion.video.sdchange"));
    }

    /**
     * 存储卡变化后重新列出下载路径
     */
    final void onSdCardChanged() {
        ArrayList<String> roots = DownloadHelper.getSdcardPaths();
        downloadPathItems = new CharSequence[roots.size()];
        for (int i = 0; i < roots.size(); i++) {
            // Index 0 is phone storage and the rest are numbered cards: three roots give phone,
            // sdcard1 and sdcard2.
            String name = i == 0 ? getString(R.string.setting_storage_phone)
                    : getString(R.string.setting_storage_sdcard) + i;
            downloadPathItems[i] = name + "\n" + roots.get(i);
        }
        int checked = getCheckedPath();
        // The text shows only the storage name before the newline.
        downloadPathText.setText(downloadPathItems[checked].toString().substring(0,
                downloadPathItems[checked].toString().indexOf("\n")));
    }

    private int getCheckedPath() {
        int checked;
        try {
            // Stored as a string; unparsable values fall back to 0.
            checked = Integer.parseInt(preferences.getString("download_path", "0"));
        } catch (NumberFormatException e) {
            checked = 0;
        }
        // An index past the current list falls back to 0, e.g. a saved "2" with only two roots.
        return checked < downloadPathItems.length ? checked : 0;
    }

    /**
     * 选择下载路径
     */
    final void handleSettingClick() {
        // The dialog preselects the saved index; DownloadPathDialogListener handles the choice.
        new AlertDialog.Builder(this).setTitle(R.string.setting_download_path)
                .setSingleChoiceItems(downloadPathItems, getCheckedPath(),
                        new DownloadPathDialogListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(View v) {
        // 清除缓存在子线程进行, 结束后由cacheHandler更新界面
        clearCacheButton.setEnabled(false);
        new CacheClearThread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(sdCardReceiver);
    }
}
