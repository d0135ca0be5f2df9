/*
 * Builds a CommonResponse from the code, message and body returned by getCode, getMsg and getBody.
 * The JSON object handed to parse is not read at all.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.bean.CommonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponseParser extends BaseParser<CommonResponse> {
    private JSONObject json;

    @Override
    public CommonResponse parse(JSONObject jsonObject) throws Exception {
        CommonResponse response = new CommonResponse();
        response.setCode(getCode());
        response.setMsg(getMsg());
        response.setBody(getBody());
        return response;
    }

    @Override
    protected JSONObject parseJson(String data) throws JSONException {
        // A null or empty string skips building the object, so json keeps its previous value,
        // while the base class still receives the placeholder.
        if (!TextUtils.isEmpty(data)) {
            json = new JSONObject(data);
        }
        // the base class only gets a placeholder object
        return super.parseJson("{\"data\":\"data\"}");
    }
}
