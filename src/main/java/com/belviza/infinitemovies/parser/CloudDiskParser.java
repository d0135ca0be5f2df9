/*
 * Reads a cloud-disk response into a VideoInfoBean whose labels list holds the playable addresses
 * in response order.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.VideoInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云盘播放地址解析：status 为 200 时，data.urls 里的地址依次成为 labels，否则返回 null。
 */
public class CloudDiskParser extends BaseParser<VideoInfoBean> {

    @Override
    public VideoInfoBean parse(JSONObject json) throws JSONException {
        if (!"200".equals(json.optString("status"))) {
            return null;
        }
        VideoInfoBean info = new VideoInfoBean();
        ArrayList<String> labels = new ArrayList<String>();
        // data is required and getJSONObject throws without it; a missing urls array still sets an
        // empty labels list.
        JSONArray urls = json.getJSONObject("data").optJSONArray("urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                // Empty entries are skipped, and optString turns a non-string entry into its text.
                if (urls.optString(i).length() > 0) {
                    labels.add(urls.optString(i));
                }
            }
        }
        info.setLabels(labels);
        return info;
    }

    // DownloadRequestManager parses the downloaded text itself.
    @Override
    public JSONObject parseJson(String source) throws JSONException {
        // Only delegates, so the text is parsed exactly as in the base parser.
        return super.parseJson(source);
    }

}
