/*
 * Holds the process-wide values that the stats reports read: device and app details, the four
 * StatsParams values and a run id, plus string constants for event names, ad positions and play
 * stages. Some fields are filled from DeviceInfo when the class loads, and initialize writes the
 * rest. If initialize has not run, StatsApi reports carry nulls and the default config values.
 * Every non-final field is public and static, so any code can overwrite it between reports.
 */
package com.belviza.infinitemovies.stats;

import android.content.Context;

import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;

public class AppConstants {

    /**
     * CONFIG_A to CONFIG_D hold appId, channel, version and userId from StatsParams. The first
     * three keep these defaults until initialize replaces them, and CONFIG_D stays null until
     * then.
     */
    public static  String CONFIG_A = "0";
    public static  String CONFIG_B = "0l";
    public static  String CONFIG_C = "";
    public static  String CONFIG_D;

    /**
     * Read from DeviceInfo once, when the class is first loaded. BASE_CHANNEL holds the OS
     * version, NETWORK_NAME the brand and NETWORK_TYPE_CODE the model, and env reports send them
     * as osv, bd and xh.
     */
    public static final String BASE_CHANNEL = DeviceInfo.getOsVersion();
    public static String NETWORK_NAME = DeviceInfo.getBrand(); // 制造商
    public static String NETWORK_TYPE_CODE = DeviceInfo.getModel(); // 机型
    /**
     * Starts as "android", but initialize overwrites it with the screen resolution, which env
     * reports send under ro.
     */
    public static String OS_NAME = "android";
    public static String SSID;
    public static String APP_VERSION_NAME;
    public static String DEVICE_MAC_ID;
    public static String DEVICE_IMEI;
    public static String DEVICE_SERIAL;
    public static String DEVICE_UUID;
    public static String RUN_ID;

    public static String PLAY_FROM;
    public static String PLAY_REFERER;
    public static String PLAY_SESSION;
    public static String PLAY_MID;
    public static String PLAY_TYPE_FLAG;
    
    public static int PLAYER_MODE = 1;
    public static int PLAYER_FLAG = 0;
    /**
     * Sent as cdev in play reports.
     */
    public static String SDK_VERSION = "0.9.82-13";
    public static String SCREEN_WIDTH_CODE = "700";
    
    public static String PLAY_PATH = "pl";
    public static String ACTION_PATH = "a";
    public static String ERROR_CODE_0042 = "0042";
    public static String ERROR_CODE_0020 = "0020";
    public static String ERROR_CODE_0400 = "0400";
    public static String ERROR_CODE_0401 = "0401";
    public static String ERROR_CODE_0402 = "0402";
    public static String ERROR_CODE_0403 = "0403";
    public static String ERROR_CODE_0404 = "0404";
    public static String ERROR_CODE_0405 = "0405";
    public static String ERROR_CODE_0406 = "0406";
    public static String ERROR_CODE_0407 = "0407";
    public static String ERROR_CODE_0408 = "0408";

    /**
     * Call this before any report is posted; params must not be null, because each of its getters
     * is called.
     */
    public static void initialize(Context context, StatsParams params) {
        // DEVICE_SERIAL receives the package name, SSID the cached MAC, DEVICE_MAC_ID the cached
        // auid and OS_NAME the screen resolution; reports send these as pn, auid and ro.
        DEVICE_SERIAL = DeviceInfo.getPackageName(context);
        SSID = DeviceInfo.getCachedMac(context);
        APP_VERSION_NAME = DeviceInfo.getAppVersion(context);
        DEVICE_MAC_ID = DeviceInfo.getCachedAuid(context);
        OS_NAME = DeviceInfo.getScreenResolution(context);
        
        // Copies the StatsParams values as given, so a null there replaces the default and p1 to
        // p3 or ch then carry null.
        CONFIG_A = params.getAppId();
        CONFIG_B = params.getChannel();
        CONFIG_C = params.getVersion();
        CONFIG_D = params.getUserId();
        
        // Must come after DEVICE_MAC_ID is set: auid "A1" at millisecond 5000 gives "A1_5000".
        // Each call makes a new run id, which every report sends as apprunid.
        RUN_ID = DEVICE_MAC_ID + "_" + System.currentTimeMillis();
        // DEVICE_IMEI takes the SSID, and env reports send it under the ssid key.
        DEVICE_IMEI = DeviceInfo.getSsid(context);
        DEVICE_UUID = StringUtils.getDeviceId();
        // Writes the device id to the error log on every call.
        LogUtil.e("devtag", "bigdata init DEVICEID is " +DEVICE_UUID);
    }

    /**
     * Same text as the "2.0" that StatsApi writes directly as ver.
     */
    public static final String VERSION_2 = "2.0";

    public static final String ONE = "1";
    public static final String ONE_B = "1";

    public static final String PLATFORM = "android";
    public static final String TIME_SECONDS = "time";

    public static final String NAME = "name";
    
    public static final String CLICK_SUFFIX = "_click";
    public static final String SHOW_SUFFIX = "_show";

    public static final String CODE_33 = "33";
    public static final String CODE_41 = "41";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String DEFAULT_ZERO = "0";
    public static final String ZERO_C = "0";
    public static final String FLAG_ONE = "1";
    public static final String FLAG_THREE = "3";

    public static final String SHARE = "share"; // 分享
    public static final String USER = "user"; // 用户操作
    public static final String OFF_TYPE = "offType";
    public static final String START_TYPE = "startType";
    public static final String BACK = "back";
    public static final String PUSH = "push";

    // 启动广告图
    public static final String AD_START_SHOW = "ad_start_show"; // 开机图出现
    /**
     * Ad event names join a page or position with "_show" or "_click", the same endings as
     * SHOW_SUFFIX and CLICK_SUFFIX.
     */
    public static final String AD_START_CLICK = "ad_start_click"; // 开机图点击
    // 首页
    public static final String AD_HOME_BANNER_SHOW = "ad_home_banner_show";
    public static final String AD_HOME_HOT_PREFIX = "ad_home_hot_"; // 首页热点
    public static final String AD_HOME_FOCUS_PREFIX = "ad_home_focus_"; // 焦点图
    public static final String AD_HOME_POST_SHOW = "ad_home_post_show";
    // 频道
    public static final String AD_CHANNEL_BANNER_SHOW = "ad_channel_banner_show";
    // ZT
    public static final String AD_ZT_BANNER_SHOW = "ad_zt_banner_show";
    // rank
    public static final String AD_RANK_BANNER_SHOW = "ad_rank_banner_show";
    // details
    public static final String AD_DETAILS_BANNER_SHOW = "ad_details_banner_show";

    public static final String AD_HOME_BANNER_CLICK = "ad_home_banner_click";
    public static final String AD_HOME_POST_CLICK = "ad_home_post_click";
    public static final String AD_CHANNEL_BANNER_CLICK = "ad_channel_banner_click";
    public static final String AD_ZT_BANNER_CLICK = "ad_zt_banner_click";
    public static final String AD_RANK_BANNER_CLICK = "ad_rank_banner_click";
    public static final String AD_DETAILS_BANNER_CLICK = "ad_details_banner_click";

    /**
     * Same value as TIME_SECONDS; both are "time".
     */
    public static final String TIME = "time";
    public static final String AD_POS = "adPos"; // 广告位置 
    public static final String TYPE = "type";
    public static final String ALBUM = "ablum";
    public static final String THEME = "theme";
    public static final String PAGE = "page";
    public static final String ACTIVITY = "activity";
    public static final String VIDEO = "video";

    
    public static final String ZERO_A = "0";
    public static final String ZERO_B = "0";
    
   
  
    
    /**
     * Stage names from init through drag; END and END_2 share the value "end".
     */
    public static final String INIT = "init";
    public static final String PLAY = "play";
    public static final String BLOCK = "block";
    public static final String E_BLOCK = "eblock";
    public static final String FINISH = "finish";
    public static final String END = "end";
    public static final String END_2 = "end";
    public static final String TG = "tg";
    public static final String DRAG = "drag";
    
    public static final String OFF = "off";
    public static final String BACK_OFF = "backoff";
}
