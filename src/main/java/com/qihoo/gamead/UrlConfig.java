/*
 * Collects build switches and request URL templates. Every flag equals DebugConfig.TEST_MODE.
 * BASE_URL comes from a JVM system property plus "/gamead/" when that property is set; otherwise
 * the default host is used, with ".test" inserted in test mode. Each URL is a String.format
 * pattern whose %s slots are filled in order.
 */
package com.qihoo.gamead;

public class UrlConfig
{
    private static final boolean TEST_SERVER = DebugConfig.TEST_MODE;
    public static final boolean ENABLE_LOG = TEST_SERVER;
    public static final boolean ENABLE_DEBUG = TEST_SERVER;
    public static final boolean ENABLE_TRACE = TEST_SERVER;
    public static final boolean ENABLE_STAT = TEST_SERVER;
    public static final boolean ENABLE_TEST_MODE = TEST_SERVER;
    public static final String BASE_URL = System.getProperty("infinitemovies.server") != null // host setting
        ? System.getProperty("infinitemovies.server") + "/gamead/"
        : new StringBuilder("http://api")
        .append(TEST_SERVER ? ".test" : "").append(".promo.example/")
        .toString();
    /**
     * Static fields initialize in textual order, so BASE_URL must stay declared above these
     * templates.
     */
    public static final String CREDIT_LIST_URL = new StringBuilder().append(BASE_URL).append(
    "list_credit.php?searchbox=1&tab=1&pname=%s&version=%s&ratio=%s&quantifier=%s").toString();
    public static final String LIST_URL = new StringBuilder().append(BASE_URL).append(
        "list.php?searchbox=1&tab=1&pname=%s&version=%s")
        .toString();
    public static final String LIST_TAB_1_URL = new StringBuilder().append(BASE_URL).append(
        "list.php?tab=1&pname=%s&version=%s")
        .toString();
    public static final String LIST_TAB_2_URL = new StringBuilder().append(BASE_URL).append(
        "list.php?tab=2&pname=%s&version=%s")
        .toString();
    public static final String POPUP_URL = new StringBuilder().append(BASE_URL).append(
        "popup.php?pname=%s&version=%s")
        .toString();
}
