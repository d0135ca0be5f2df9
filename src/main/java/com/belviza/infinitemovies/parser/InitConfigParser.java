/*
 * Reads the app start-up configuration object into an InitConfig, setting most fields only when
 * their key is present. Upgrade version, link and type are read only when "upgrade" is true and
 * "upgradeData" exists. report and splash are always set, to false and "" when absent.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.bean.InitConfig;

import org.json.JSONObject;

public class InitConfigParser extends BaseParser<InitConfig> {
    private static final String CITY_KEY = "city";
    private static final String CHECK_KEY = "check";
    private static final String REPORT_KEY = "report";
    private static final String SPLASH_KEY = "splash";
    private static final String UPGRADE_KEY = "upgrade";
    private static final String UPGRADE_DATA_KEY = "upgradeData";
    private static final String VERSION_KEY = "version";
    private static final String LINK_KEY = "link";
    private static final String TYPE_KEY = "type";
    private static final String DOWNLOAD_RATE_KEY = "downloadRate";
    private static final String SPLASH_INTERVAL_KEY = "splashInterval";
    private static final String TAGS_KEY = "tags";
    private static final String SPLASH_LIMIT_KEY = "splashLimit";
    private static final String YI_DIAN_TAG_KEY = "yiDianTag";

    /**
     * jsonObject must not be null: the log line accepts null, but the first has call then throws
     * NullPointerException.
     */
    @Override
    public InitConfig parse(JSONObject jsonObject) throws Exception {
        LogUtil.debug("init parser data is " + jsonObject);
        InitConfig initConfig = new InitConfig();

        // getString, getBoolean and getInt throw JSONException when a present value has the wrong
        // type, ending the whole parse; the opt calls return a default instead.
        if (jsonObject.has(CITY_KEY)) {
            initConfig.setCity(jsonObject.getString(CITY_KEY));
        }

        if (jsonObject.has(CHECK_KEY)) {
            initConfig.setCheck(jsonObject.getBoolean(CHECK_KEY));
        }

        initConfig.setReport(jsonObject.optBoolean(REPORT_KEY));

        initConfig.setSplash(jsonObject.optString(SPLASH_KEY));

        if (jsonObject.has(UPGRADE_KEY)) {
            boolean isUpgrade = jsonObject.getBoolean(UPGRADE_KEY);
            initConfig.setUpgrade(isUpgrade);
            // Without a true upgrade flag, any upgradeData object is ignored.
            if (isUpgrade && jsonObject.has(UPGRADE_DATA_KEY)) {
                JSONObject upgradeDataJson = jsonObject.getJSONObject(UPGRADE_DATA_KEY);

                if (upgradeDataJson.has(VERSION_KEY)) {
                    initConfig.setVersion(upgradeDataJson.getString(VERSION_KEY));
                }

                if (upgradeDataJson.has(LINK_KEY)) {
                    initConfig.setLink(upgradeDataJson.getString(LINK_KEY));
                }

                if (upgradeDataJson.has(TYPE_KEY)) {
                    initConfig.setType(upgradeDataJson.getString(TYPE_KEY));
                }
            }
        }

        if (jsonObject.has(DOWNLOAD_RATE_KEY)) {
            initConfig.setDownloadRate(jsonObject.getInt(DOWNLOAD_RATE_KEY));
        }

        if (jsonObject.has(SPLASH_INTERVAL_KEY)) {
            // A present but non-numeric value gives 0 from optInt instead of an exception, unlike
            // downloadRate above.
            initConfig.setSplashInterval(jsonObject.optInt(SPLASH_INTERVAL_KEY));
        }

        if (jsonObject.has(TAGS_KEY)) {
            initConfig.setTags(jsonObject.optString(TAGS_KEY));
        }

        if (jsonObject.has(SPLASH_LIMIT_KEY)) {
            // The value is read as text and then parsed, so 5 and "5" both give 5. "5.0" or "abc"
            // throw NumberFormatException, which is swallowed and leaves splashLimit unset.
            String splashLimit = jsonObject.optString(SPLASH_LIMIT_KEY);
            try {
                initConfig.setSplashLimit(Integer.parseInt(splashLimit));
            } catch (Exception e) {
            }
        }

        if (jsonObject.has(YI_DIAN_TAG_KEY)) {
            initConfig.setYiDianTag(jsonObject.optString(YI_DIAN_TAG_KEY));
        }

        return initConfig;
    }

}
