/*
 * Reads an optional integer "status" into an UploadLocalStreamBean; if the key is absent, the bean
 * is returned without a status being set.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.UploadLocalStreamBean;

import org.json.JSONObject;

public class StatusParser extends BaseParser<UploadLocalStreamBean> {

    @Override
    public UploadLocalStreamBean parse(JSONObject jsonObject) throws Exception {
        UploadLocalStreamBean status = new UploadLocalStreamBean();
        if (jsonObject.has("status")) {
            // getInt throws JSONException when "status" is present but not numeric; jsonObject
            // must be non-null for the has call above.
            status.setStatus(jsonObject.getInt("status"));
        }
        return status;
    }
}
