package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.bean.TokenResult;

import org.json.JSONObject;

public class TokenParser extends BaseParser<TokenResult> {
    private String accessTokenKey = "access_token";

    /**
     * Null input, or an empty token, returns null. getString throws JSONException when
     * access_token is missing.
     */
    @Override
    public TokenResult parse(JSONObject jsonObject) throws Exception {
        TokenResult result = null;
        if (jsonObject != null) {
            String token = jsonObject.getString(accessTokenKey);
            if (!TextUtils.isEmpty(token)) {
                result = new TokenResult();
                result.setToken(token);
            }
        }
        return result;
    }
}
