/*
 * Turns a request description object into RequestData. Header entries are copied into its header
 * map, and method and isInternal are read. Four body fields are stored both as typed properties
 * and as strings in the body container. A null input returns an empty RequestData, not null.
 */
package com.belviza.infinitemovies.parser;

import java.util.Iterator;

import com.belviza.infinitemovies.bean.RequestData;

import org.json.JSONObject;

public class RequestParser extends BaseParser<RequestData> {
    @Override
    public RequestData parse(JSONObject json) throws Exception {
        RequestData requestData = new RequestData();
        if (json != null) {
            JSONObject header = json.optJSONObject("header");
            if (header != null) {
                // Each header key is copied with the value read by getString. A missing header
                // object leaves the header map as RequestData created it.
                Iterator<String> keys = header.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = header.getString(key);
                    requestData.getHeader().put(key, value);
                }
            }

            // Missing keys give "" for method and false for isInternal.
            requestData.setMethod(json.optString("method"));
            requestData.setInternal(json.optBoolean("isInternal"));

            JSONObject body = json.optJSONObject("body");
            if (body != null) {
                requestData.setExtra_data(body.optString("extra_data"));
                requestData.getBody().putString("extra_data", body.optString("extra_data"));

                // The same key is read twice. "formats": 3 gives format 3 and body string "3";
                // when the key is absent, format is 0 and the body string is "".
                requestData.setFormat(body.optInt("formats"));
                requestData.getBody().putString("formats", body.optString("formats"));

                requestData.setOs_type(body.optString("os_type"));
                requestData.getBody().putString("os_type", body.optString("os_type"));

                requestData.setUrl(body.optString("url"));
                requestData.getBody().putString("url", body.optString("url"));
            }
        }

        return requestData;
    }
}
