/*
 * String constants used by the reporters: ad and page position names, player action names, numeric
 * action codes written to acode, and ad provider names written to ad_pro. Only the values are kept
 * here; AdReporter and PageReporter decide which one is sent.
 */
package com.belviza.infinitemovies.report;

public class ReportCodes {
    /**
     * Position names. LAUNCH replaces the caller's position for type "8" ads in AdReporter, and
     * FOCUS is the fixed ap of focus clicks.
     */
    public static final String SPLASH = "splash";
    public static final String LAUNCH = "launch";  //启动广告
    public static final String HOME_BANNER = "homebanner";
    public static final String HOME_CIRCLE = "homecircle";
    public static final String DETAIL_CIRCLE = "detailcircle";
    public static final String FOCUS = "focus";
    public static final String RECOM_1 = "recom1";
    public static final String RECOM_2 = "recom2";
    public static final String TG = "tg";
    public static final String EXIT = "exit";

    public static final String PLAY = "play";  //播放
    public static final String PAUSE = "pause";  //暂停
    public static final String DRAG = "drag";    //拖动
    public static final String END = "end";  //播完
    public static final String RESUME = "resume";  //恢复
    public static final String RETRY = "retry";  //重试
    public static final String PRE_ROLL = "pre-roll";  //前贴广
    public static final String H5_CMS = "h5_cms";
    public static final String H5_RETRY = "h5_retry";  //h5重试
    public static final String INIT = "init";

    public static final String DOWNLOAD_ONE = "download_one";
    public static final String DETAIL_ONE = "detail_one";
    public static final String ARRIVAL = "arrival";
    public static final String CLICK = "click";

    /**
     * In the reporters shown, 0 marks page events, 51 the current URL, 53 ad status and 59 ad
     * position; 41 also covers focus and related views.
     */
    public static final String CODE_11 = "11";
    public static final String CODE_20 = "20";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_40 = "40";  // 广告点击
    public static final String CODE_45 = "45";  // 广告展示
    public static final String CODE_42 = "42";  // 广告状态
    public static final String CODE_38 = "38";
    public static final String CODE_43 = "43";
    public static final String CODE_44 = "44";
    public static final String CODE_59= "59";
    public static final String CODE_53= "53";
    public static final String CODE_60 = "60";
    public static final String CODE_0 = "0";
    public static final String CODE_41 = "41";  // 页面视图
    public static final String CODE_102 = "102";
    public static final String CODE_51 = "51";

    /**
     * Provider names that AdReporter.reportAdPlatform picks from an ad's type string; for example,
     * type "10" gives "hzad" and type "14" gives "xiaoduad".
     */
    public static final String GDT_AD = "gdtad";
    public static final String BD_AD = "bdad";
    public static final String YOUZI_AD = "youziad";
    public static final String HZ_AD = "hzad";
    public static final String SERVER_AD = "serverad";
    public static final String XF_AD = "xfad";
    public static final String XIAODU_AD = "xiaoduad";
    public static final String TT_AD = "ttad";
    public static final String AD_360 = "360ad";
}
