/*
 * Reads a play configuration response into a StreamConfig. It requires a "status" of 200, then
 * reads "data" and its "windows" object; getInt, getString and getJSONObject throw JSONException
 * when a key is absent, so no partial result is ever returned.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.model.StreamTypeInfo;
import com.belviza.infinitemovies.util.AppConfig;
import com.lvideo.http.exception.DataIsErrException;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoParser extends BaseParser<StreamConfig> {

    @Override
    public StreamConfig parse(JSONObject jsonObject) throws DataIsErrException, JSONException {
        StreamConfig streamConfig = new StreamConfig();
        int code = jsonObject.getInt("status");
        streamConfig.setCode(code);
        // A non-200 status throws DataIsErrException with the code in its message; the code set
        // just above is lost with the discarded object.
        if (code != 200) {
            throw new DataIsErrException("status " + code);
        }
        JSONObject dataObj = jsonObject.getJSONObject("data");
        streamConfig.setName(dataObj.getString("url"));
        streamConfig.setLevel(dataObj.getInt("flag"));
        // When AppConfig.forceLevel is set the level becomes 1, but "flag" is still read first and
        // must exist.
        if(AppConfig.forceLevel) {
            streamConfig.setLevel(1);
        }
        StreamTypeInfo streamTypeInfo = new StreamTypeInfo();
        JSONObject windowsObj = dataObj.getJSONObject("windows");
        streamTypeInfo.setKind(windowsObj.getInt("frequency"));
        streamTypeInfo.setUrl(windowsObj.getString("msg"));
        streamTypeInfo.setBackupUrl(windowsObj.getString("cancel"));
        streamTypeInfo.setCdnUrl(windowsObj.getString("ok"));
        streamConfig.setStreamType(streamTypeInfo);
        return streamConfig;
    }
}
