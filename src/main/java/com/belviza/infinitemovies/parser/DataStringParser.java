/*
 * Returns the raw response string untouched inside a DataResponse, together with the code and
 * message from getCode and getMsg. parseJson must run first, because it is the only place the
 * string is stored.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.DataResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStringParser extends BaseParser<DataResponse> {
    private String data;

    @Override
    public DataResponse parse(JSONObject jsonObject) throws Exception {
        DataResponse data = new DataResponse();
        data.setCode(getCode());
        data.setMsg(getMsg());
        // The local variable named data shadows the field, so this.data is needed to reach the
        // stored string.
        data.setData(this.data);
        return data;
    }

    @Override
    protected JSONObject parseJson(String data) throws JSONException {
        this.data = data;
        // the base class only gets a placeholder object
        return super.parseJson("{\"data\":\"data\"}");
    }
}
