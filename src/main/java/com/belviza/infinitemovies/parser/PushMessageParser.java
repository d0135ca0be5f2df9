/*
 * Builds a VideoMeta from a push message whose "data" field holds JSON text that is parsed a
 * second time. Only "title", "msg" and "frequency" are required, because they use getString or
 * getInt; the other fields fall back to empty strings. The play list puts "resid" first, then the
 * non-empty "streams" entries.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.VideoMeta;
import com.lvideo.http.exception.DataIsErrException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser extends BaseParser<VideoMeta> {

	@Override
	public VideoMeta parse(JSONObject jsonObject) throws DataIsErrException, JSONException {
		// The status is compared as text, so a missing status, which optString returns as an empty
		// string, also fails here.
		if (!jsonObject.optString("status").equals("200"))
			throw new DataIsErrException("push data response status is not 200");
		String data = jsonObject.getString("data");
		JSONObject dataObject = new JSONObject(data);
		VideoMeta pushMessage = new VideoMeta();
		pushMessage.setArea(dataObject.optString("at"));
		pushMessage.setTitle(dataObject.optString("id"));
		pushMessage.setSubtitle(dataObject.optString("time"));
		pushMessage.setCover(dataObject.getString("title"));
		pushMessage.setDirector(dataObject.getString("msg"));
		pushMessage.setActors(dataObject.optString("type"));
		String streamId = dataObject.optString("resid");
		pushMessage.setYear(streamId);
		pushMessage.setGenre(dataObject.optString("needJump"));

		pushMessage.setDesc(dataObject.optString("liveEndDate"));
		pushMessage.setLang(dataObject.optString("cid"));
		pushMessage.setScore(dataObject.optString("picUrl"));
		pushMessage.setCount(dataObject.getInt("frequency"));

		JSONArray liveArray = dataObject.optJSONArray("streams");
		// When there is neither a resid nor a non-empty streams array, setPlayUrls is never
		// called; e.g. resid "r" with streams ["a", ""] gives ["r", "a"].
		if ((liveArray != null && liveArray.length() > 0) || !TextUtils.isEmpty(streamId)) {
			int countLive = liveArray == null ? 0 : liveArray.length();
			ArrayList<String> streamList = new ArrayList<String>();
			if (!TextUtils.isEmpty(streamId)) {
				streamList.add(streamId);
			}
			for (int j = 0; j < countLive; j++) {
				String stream = liveArray.optString(j);
				if (!TextUtils.isEmpty(stream)) {
					streamList.add(stream);
				}
			}
			pushMessage.setPlayUrls(streamList);
		}
		return pushMessage;
	}

}
