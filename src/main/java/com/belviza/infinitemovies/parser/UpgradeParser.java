/*
 * Turns an upgrade-check response into a DownloadInfo. Fields are set only when "upgrade" is
 * present; otherwise the new object is returned unchanged.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeParser extends BaseParser<DownloadInfo> {
    private static final String UPGRADE_KEY = "upgrade";
    private static final String DESCRIPTION_KEY = "description";
    private static final String UPGRADE_TYPE_KEY = "upgradetype";
    private static final String UPGRADE_LINK_KEY = "upgradelink";
    private static final String VERSION_KEY = "version";

    @Override
    public DownloadInfo parse(JSONObject jsonObj) throws JSONException {
        DownloadInfo info = new DownloadInfo();
        if (jsonObj.has(UPGRADE_KEY)) {
            String upgrade = jsonObj.getString(UPGRADE_KEY);
            // Only the exact string "0" clears the flag; "1" and any other value, such as "2" or
            // "", set it to true.
            if ("1".equals(upgrade)) {
                info.setCompleted(true);
            } else if ("0".equals(upgrade)) {
                info.setCompleted(false);
            } else {
                info.setCompleted(true);
            }
            // Each optional field is stored by setter: description as name, upgradetype as url,
            // upgradelink as local path, version as md5.
            if (jsonObj.has(DESCRIPTION_KEY)) {
                info.setName(jsonObj.getString(DESCRIPTION_KEY));
            }
            if (jsonObj.has(UPGRADE_TYPE_KEY)) {
                info.setUrl(jsonObj.getString(UPGRADE_TYPE_KEY));
            }
            if (jsonObj.has(UPGRADE_LINK_KEY)) {
                info.setLocalPath(jsonObj.getString(UPGRADE_LINK_KEY));
            }
            if (jsonObj.has(VERSION_KEY)) {
                info.setMd5(jsonObj.getString(VERSION_KEY));
            }
        }

        return info;
    }

}
