/*
 * Reads an update check response. When header.status is "1", it stores that status as the title
 * and, if a body object exists, stores the body's url as the subtitle and logs it. Any other
 * response yields a DisplayText with nothing set, and exceptions inside the try are caught, so
 * parse does not throw.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.DisplayText;
import com.belviza.infinitemovies.service.UpdateService;
import com.belviza.infinitemovies.util.LogUtil;

import org.json.JSONObject;

/**
 * 更新包Parser
 */
public class UpdateParser extends BaseParser<DisplayText> {

    private static final String KEY_STATUS = "status";
    private static final String KEY_URL = "url";

    @Override
    public DisplayText parse(JSONObject json) {
        DisplayText presentation = new DisplayText();
        try {
            JSONObject headerJson = json.optJSONObject(HEADER_KEY);
            if (headerJson != null) {
                String status = headerJson.optString(STATUS_KEY);
                // A numeric status 1 also matches, because optString turns it into "1".
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    presentation.setTitle(status);
                    //获取URL
                    JSONObject bodyJson = json.optJSONObject(BODY_KEY);
                    if (bodyJson != null) {
                        String urlJson = bodyJson.optString(KEY_URL);
                        LogUtil.error(UpdateService.TAG, "parser DOWNLOAD_URL is " + urlJson);
                        presentation.setSubtitle(urlJson);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return presentation;
    }
}
