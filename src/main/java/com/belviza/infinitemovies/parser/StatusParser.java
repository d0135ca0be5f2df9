package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.StatusResponse;

import org.json.JSONObject;

public class StatusParser extends BaseParser<StatusResponse> {

    /**
     * "status" is optional. When present, getInt throws JSONException unless the value converts to
     * int.
     */
    @Override
    public StatusResponse parse(JSONObject jsonObject) throws Exception {
        StatusResponse status = new StatusResponse();
        if (jsonObject.has("status")) {
            status.setStatus(jsonObject.getInt("status"));
        }
        return status;
    }
}
