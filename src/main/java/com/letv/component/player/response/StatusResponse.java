/*
 * Builds a StatusInfo from the parsed body, taking status from its data object; a body without
 * data gives null.
 */
package com.letv.component.player.response;

import com.letv.component.player.model.StatusInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取状态响应
 */
public class StatusResponse extends JsonResponse {

    @Override
    public Object parse(Object content) throws JSONException {
        StatusInfo statusInfo = null;
        JSONObject json = (JSONObject) content;
        if (json != null && json.has(KEY_DATA)) {
            JSONObject obj = getObjectField(json, KEY_DATA);
            statusInfo = new StatusInfo();
            if (obj != null) {
                statusInfo.status = getStringField(obj, "status");
            }
        }
        return statusInfo;
    }

    /**
     * Returns null like the base class, so this response supplies no local data for the fallback
     * branch.
     */
    @Override
    protected String getFallbackData() {
        return null;
    }
}
