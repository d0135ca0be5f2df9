/*
 * Decodes an encrypted cloud video response and turns it into a CloudVideo for playback. parseData
 * feeds the raw body to parseJson, which Base64-decodes and decrypts it into a JSONObject. parse
 * then copies the video_list metadata and gathers every video_<digit> entry through parseClarity.
 * It picks one clarity and collects that entry's decrypted play URLs. The clarity field drives the
 * choice, falling back to the response's pls value and then to default_play.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;
import android.util.Base64;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.bean.CloudVideo;
import com.belviza.infinitemovies.bean.CloudVideo.CloudVideoClarity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.utils.CryptoUtils;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an encrypted cloud response: parseJson Base64-decodes and decrypts the body, and parse picks
 * one clarity and its play URLs.
 */
public class CloudVideoParser extends BaseParser {
	/**
	 * Requested clarity key within video_list; an empty value lets parse fill it from pls, and
	 * that filled value then stays on the instance for later parses.
	 */
	private String clarity = "";

	@Override
	public LetvResponse parse(Object data) throws Exception {
		return parse((JSONObject) data);
	}

	@Override
	public JSONObject parseData(String data) throws JSONException {
		return parseJson(data);
	}
	
	public CloudVideoParser(){
		this.clarity = "";
	}
	
	public CloudVideoParser(String clarity) {
		this.clarity = clarity;
	}

	@Override
	public JSONObject parseJson(String data) throws JSONException {
		// Android's Base64.decode throws IllegalArgumentException for malformed input; an empty
		// decrypted string returns null, and parse needs a non-null object because it calls
		// jo.toString().
		byte[] encrypt = Base64.decode(data, Base64.DEFAULT);
		String jsonStr = CryptoUtils.decrypt(encrypt, CryptoUtils.CLOUD_KEY);
		if (!TextUtils.isEmpty(jsonStr)) {
			return new JSONObject(jsonStr);
		}
		return null;
	}

	public CloudVideo parse(JSONObject jo) throws Exception {
		LogUtil.e("wym", "cloud parser data is " + jo);
		AppConstants.saveRequestHtml(MoviesApplication.getInstance().getApplicationContext(), "CloudParserData.txt", jo.toString());
		JSONObject data = jo.optJSONObject("data");
		// Both data and video_list must be present objects, as they are used without null checks.
		JSONObject videoList = data.optJSONObject("video_list");
		CloudVideo result = new CloudVideo();
		result.setAllCloudData(jo.toString());
		result.setUser_id(videoList.optString("user_id"));
		result.setVideo_id(videoList.optString("video_id"));
		result.setMedia_id(videoList.optString("media_id"));
		result.setDefault_play(videoList.optString("default_play"));
		result.setVideo_duration(videoList.optString("video_duration"));
		result.setVideo_name(videoList.optString("video_name"));
		result.setType(videoList.optString("type"));
		Iterator<String> keys = videoList.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// find matches anywhere in the key, so video_1 and video_10 qualify while video_list,
			// video_id and video_name do not, since no digit follows their underscore.
			Pattern pattern = Pattern.compile("video_\\d");
			Matcher matcher = pattern.matcher(key);
			if (matcher.find()) {
				CloudVideoClarity cloudVideoClarity = parseClarity(videoList.optJSONObject(key));
				if (null != cloudVideoClarity) {
					result.putSupportVideoListObj(key, cloudVideoClarity);
				}
			}
		}
		// 获取当前清晰度
		if (TextUtils.isEmpty(clarity)) {
			clarity = jo.optString("pls");
		}
		JSONObject video = null;

		// Example: if clarity is "video_3" and video_list has no such entry, the default_play
		// entry is used and currClarity records default_play instead of video_3.
		if (!TextUtils.isEmpty(clarity)) {
			video = videoList.optJSONObject(clarity);
			if (null == video) {
				video = videoList.optJSONObject(result.getDefault_play());
				result.setCurrClarity(result.getDefault_play());
			} else {
				result.setCurrClarity(clarity);
			}
		} else {
			video = videoList.optJSONObject(result.getDefault_play());
			result.setCurrClarity(result.getDefault_play());
		}
		// video is dereferenced here, so the chosen key, or default_play, must name an object in
		// video_list.
		LogUtil.e("wym", "video " + video.toString());

		// URLs are added in the order main, backup 1, 2, 3, each only when non-empty after
		// decryptUrl; with only main and backup_2 present the list is [main, backup_2].
		ArrayList<String> mPlayUrls = new ArrayList<String>(4);
		String cloudMainUrl = video.optString("main_url");
		cloudMainUrl = CryptoUtils.decryptUrl(cloudMainUrl);
		if (!TextUtils.isEmpty(cloudMainUrl)) {
			mPlayUrls.add(cloudMainUrl);
			LogUtil.e("wym", "!!!!!!!!!!!!!!!!!!!!!cloudMainUrl is " + cloudMainUrl);
		}
		String cloudBackUpUrl1 = video.optString("backup_url_1");
		cloudBackUpUrl1 = CryptoUtils.decryptUrl(cloudBackUpUrl1);
		if (!TextUtils.isEmpty(cloudBackUpUrl1)) {
			mPlayUrls.add(cloudBackUpUrl1);
		}
		String cloudBackUpUrl2 = video.optString("backup_url_2");
		cloudBackUpUrl2 = CryptoUtils.decryptUrl(cloudBackUpUrl2);
		if (!TextUtils.isEmpty(cloudBackUpUrl2)) {
			mPlayUrls.add(cloudBackUpUrl2);
		}
		String cloudBackUpUrl3 = video.optString("backup_url_3");
		cloudBackUpUrl3 = CryptoUtils.decryptUrl(cloudBackUpUrl3);
		if (!TextUtils.isEmpty(cloudBackUpUrl3)) {
			mPlayUrls.add(cloudBackUpUrl3);
		}
		result.setmPlayUrls(mPlayUrls);
		result.setVwidth(video.optString("vwidth"));
		result.setVheight(video.optString("vheight"));
		result.setGbr(video.optString("gbr"));
		result.setStorePath(video.optString("storePath"));
		result.setVtype(video.optString("vtype"));
		result.setDefinition(video.optString("definition"));
		return result;
	}

	/**
	 * Unlike the selected clarity, all three backup URLs go to addBackupUrl without an emptiness
	 * check, and the main URL is set after them.
	 */
	private CloudVideoClarity parseClarity(JSONObject video) {
		CloudVideoClarity cloudVideoClarity = new CloudVideoClarity();
		cloudVideoClarity.addBackupUrl(CryptoUtils.decryptUrl(video.optString("backup_url_1")));
		cloudVideoClarity.addBackupUrl(CryptoUtils.decryptUrl(video.optString("backup_url_2")));
		cloudVideoClarity.addBackupUrl(CryptoUtils.decryptUrl(video.optString("backup_url_3")));
		cloudVideoClarity.setMainUrl(CryptoUtils.decryptUrl(video.optString("main_url")));
		cloudVideoClarity.setDefinition(video.optString("definition"));
		cloudVideoClarity.setGbr(video.optString("gbr"));
		cloudVideoClarity.setStorePath(video.optString("storePath"));
		cloudVideoClarity.setVheight(video.optString("vheight"));
		cloudVideoClarity.setVtype(video.optString("vtype"));
		cloudVideoClarity.setVwidth(video.optString("vwidth"));
		cloudVideoClarity.md5 = video.optString("md5");
		cloudVideoClarity.gsize = video.optString("gsize");
		return cloudVideoClarity;
	}
}
