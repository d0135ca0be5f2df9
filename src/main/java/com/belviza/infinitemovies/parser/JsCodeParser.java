/*
 * Reads a versioned code payload. The "code" field is Base64-decoded into text and kept together
 * with "version" and the optional "createtime". "version" is read first with getString, so its
 * absence throws before any decoding.
 */
package com.belviza.infinitemovies.parser;

import android.util.Base64;

import com.belviza.infinitemovies.model.NamedLink;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.StringUtils;
import com.sina.weibo.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCodeParser extends BaseParser<NamedLink> {
    private static final String CODE_KEY = "code";
    private static final String VERSION_KEY = "version";
    private static final String CREATE_TIME_KEY = "createtime";

    @Override
    public NamedLink parse(JSONObject jsonObj) throws JSONException {
        NamedLink link = new NamedLink();
        LogUtil.e(AppConstants.TAG, " jsCode parse : " + jsonObj.toString());

        String version = jsonObj.getString(VERSION_KEY);
        String jsCode = null;
        try {
            // Bytes are turned back into a String with the platform default charset.
            jsCode = new String(Base64.decode(jsonObj.getString(CODE_KEY)
                    .getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a decode failure or blank text the link is returned with no name, version or time
        // set.
        if (!StringUtils.isBlank(jsCode)) {
            link.setName(jsCode);
            link.setUrl(version);
            if (jsonObj.has(CREATE_TIME_KEY)) {
                link.setType(jsonObj.getString(CREATE_TIME_KEY));
            }
        }
        return link;
    }

}
