/*
 * Builds a DownloadInfo from the parsed body, taking downloadedDuration and downloadedRate from
 * its data object.
 */
package com.letv.component.player.response;

import com.letv.component.player.model.DownloadInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取下载信息响应
 */
public class DownloadResponse extends JsonResponse {

    @Override
    public Object parse(Object content) throws JSONException {
        DownloadInfo downloadInfo = null;
        JSONObject json = (JSONObject) content;
        if (json != null && json.has(KEY_DATA)) {
            JSONObject obj = getObjectField(json, KEY_DATA);
            // A DownloadInfo comes back whenever the body has a data key; if getObjectField gives
            // null its fields stay null, and a body that is null or lacks data gives null.
            downloadInfo = new DownloadInfo();
            if (obj != null) {
                downloadInfo.duration = getStringField(obj, "downloadedDuration");
                downloadInfo.rate = getStringField(obj, "downloadedRate");
            }
        }
        return downloadInfo;
    }
}
