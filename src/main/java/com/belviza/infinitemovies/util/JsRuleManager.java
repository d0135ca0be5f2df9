/*
 * Keeps the script that sniffing uses to extract playback data, as a local html page that a
 * WebView can load. The one shared instance reads the saved version from CommonPrefs and starts an
 * update through JsRuleUpdateTask the first time it is fetched. saveRule wraps new script in an
 * html page, overwrites the file and records the version. The static updating flag lets only one
 * update start while it is set.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 嗅探播放用的js提取规则: 从服务端取最新版本, 存成本地html页面供WebView加载
 */
public class JsRuleManager {

    private static final String RULE_FILE_NAME = "js_rule.html";
    private static final String VERSION_KEY = "js_rule_version";
    /** 没有本地规则时上报的版本 */
    private static final String DEFAULT_VERSION = "0";
    /** 更新失败后的重试次数 */
    private static final int RETRY_COUNT = 3;

    /** 正在更新时不再发起新的更新 */
    static boolean updating = false;

    private static JsRuleManager instance;

    private final Context context;
    /** 为false时不替换当前规则 */
    boolean enabled = true;
    /** 当前规则的版本 */
    String version;
    int countdown = RETRY_COUNT;
    final CountdownHandler countdownHandler;

    private JsRuleManager(Context context) {
        this.context = context.getApplicationContext();
        // A recorded version is ignored when the rule file is missing, so the version reported
        // matches what is really on disk.
        this.version = CommonPrefs.getString(this.context, VERSION_KEY, DEFAULT_VERSION);
        if (!getRuleFile().exists()) {
            this.version = DEFAULT_VERSION;
        }
        this.countdownHandler = new CountdownHandler(this);
    }

    /**
     * 第一次取实例时检查规则更新
     */
    public static synchronized JsRuleManager getInstance(Context context) {
        if (instance == null) {
            instance = new JsRuleManager(context);
            instance.update();
        }
        return instance;
    }

    void update() {
        if (updating) {
            return;
        }
        updating = true;
        new JsRuleUpdateTask(this, context).start();
    }

    /**
     * 更新失败后倒计时未结束时重试
     */
    void onCountdown() {
        update();
    }

    /**
     * 保存新规则: jsCode写进本地html页面, 记下版本
     */
    void saveRule(String jsCode, String newVersion) {
        // The script goes inside a script tag in the page head; the page declares utf-8, which
        // matches the bytes written below.
        String html = "<html><head><meta charset=\"utf-8\"/><script type=\"text/javascript\">\n"
                + jsCode + "\n</script></head><body></body></html>";
        try {
            // Opened with append false, so each save replaces the whole page.
            FileOutputStream out = new FileOutputStream(getRuleFile(), false);
            try {
                out.write(html.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Version and preference change only after the file is written and closed, so a failed
            // write keeps the old version next to the old page.
            version = newVersion;
            CommonPrefs.putString(context, VERSION_KEY, newVersion);
        } catch (IOException e) {
            LogUtil.error(AppConstants.TAG, "save js rule failed " + e);
        }
    }

    private File getRuleFile() {
        return new File(context.getFilesDir(), RULE_FILE_NAME);
    }

    /**
     * 播放嗅探加载的规则页面
     */
    public String getJsFilePath() {
        return "file://" + getRuleFile().getAbsolutePath();
    }

    /**
     * 下载嗅探加载的规则页面
     */
    public String getHtmlUrl() {
        return getJsFilePath();
    }
}
