/*
 * Extracts the access token string into TokenData, and returns null when the input is null or the
 * token is empty.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.TokenData;

import org.json.JSONObject;

public class TokenParser extends BaseParser<TokenData> {
    private String accessTokenKey = "access_token";

    @Override
    public TokenData parse(JSONObject jsonObject) throws Exception {
        TokenData result = null;
        if (jsonObject != null) {
            // getString throws JSONException if access_token is missing, so a missing key ends in
            // an exception rather than a null result.
            String token = jsonObject.getString(accessTokenKey);
            if (!TextUtils.isEmpty(token)) {
                result = new TokenData();
                result.setToken(token);
            }
        }
        return result;
    }
}
