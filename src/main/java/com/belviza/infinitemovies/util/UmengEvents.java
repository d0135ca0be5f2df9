/*
 * Posts named analytics events through MobclickAgent, with each helper packing its arguments into
 * a string map under fixed attribute keys. Every post goes through the ENABLED switch and the
 * application context from MoviesApplication.getInstance(), which must already be set, or the call
 * throws a NullPointerException.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.PlayRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengEvents {
	public static final String RESULT_SUCCESS = "success";
	public static final String CANCEL_30 = "30cancel";
	public static final String CANCEL_30_MORE = "30morecancel";
	public static final String RESULT_FAILED = "failed";

	public static final String PAGE_DETAIL = "detailpage";
	public static final String PAGE_HISTORY = "history";

	public static final String TYPE_MOVIE = "movie";// 电影
	public static final String TYPE_TV = "tv";// 电视剧
	public static final String TYPE_CARTOON = "cartoon";// 卡通
	public static final String TYPE_VARIETY = "variety";// 综艺

	public static final String SOURCE_HISTORY = "history";// 历史播放
	public static final String FAVOR = "favor";// 最爱
	public static final String SEARCH = "search";// 搜索
	public static final String SETTING = "setting";// 设置
	public static final String ALBUM = "album";// 专辑
	public static final String THEME = "theme";// 专题
	public static final String LINK = "link";// 链接
	public static final String OTHER = "other";// 其他

	public static final String VIDEO_PLAY = "videoplay";// 视频播放

	private static final String TAG = "UmengEventPoster";

	/**
	 * A boxed Boolean, unboxed in each check. Setting it to false stops every post from this
	 * class.
	 */
	public static final Boolean ENABLED = true;

	/**
	 * 焦点图点击事件
	 * 
	 * @param num
	 *            ：焦点图位置
	 * @param type
	 *            ：类型
	 * @param name
	 *            ：名称
	 */
	public static void postFocusClick(int num, String type, String name) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The position is sent as decimal text, so 2 becomes "2".
		map.put("focusnum", Integer.toString(num));
		map.put("type", type);
		map.put("name", name);
		postEvent("focusclick", map);
	}

	/**
	 * 播放器的播放行为
	 * 
	 * @param record
	 */
	public static void postPlayerEvent(PlayRecord record) {
		// Each PlayRecord field becomes one attribute under the event id "player".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("albumID", record.getAid());
		map.put("vid", record.getVid());
		map.put("name", record.getName());
		map.put("from", record.getFrom());
		map.put("playresult", record.getResult());
		postEvent("player", map);
	}

	public static void postThemeClick(String name) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("themename", name);
		postEvent("themeclick", map);
	}

	public static void postNamedEvent(String name, String eventId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		// Unlike the other helpers, here the caller picks the event id.
		postEvent(eventId, map);
	}

	/**
	 * Sends the album id, name and category name under the event id "play", separate from the
	 * "player" event.
	 */
	public static void postPlay(String aid, String name, String cat) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		map.put("name", name);
		map.put("categoryname", cat);
		postEvent("play", map);
	}

	public static void postDownloadState(String name, String albumID,
			String vid, String state) {
		// postDownloadState and postDownloadStart send the same name, albumID and vid keys, and
		// differ in the state key and the added failreason.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("albumID", albumID);
		map.put("vid", vid);
		map.put("taskstate", state);
		postEvent("downloadstate", map);
	}

	public static void postDownloadStart(String name, String albumID,
			String vid, String newState, String reason) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("albumID", albumID);
		map.put("vid", vid);
		map.put("newstate", newState);
		map.put("failreason", reason);
		postEvent("downloadstart", map);
	}

	/**
	 * Every map-based helper ends here. HashMap accepts null values, so a null argument still
	 * reaches MobclickAgent.
	 */
	public static void postEvent(String action, HashMap<String, String> map) {
		if (ENABLED) {
			MobclickAgent.onEvent(MoviesApplication.getInstance()
					.getApplicationContext(), action, map);
		}
	}

	public static void postRecommendClick(int num, String categoryname,
			String aname) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("recomname", categoryname);
		map.put("name", aname);
		// Joins category and position, so "movie" and 3 give "movie-3".
		map.put("recomnum", categoryname + "-" + num);
		postEvent("recomclick", map);
	}

	public static void postChannelClick(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("channel", item);
		postEvent("channelclick", map);
	}

	/**
	 * postPush and postPushClick use the same "type" key under different event ids.
	 */
	public static void postPush(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", item);
		postEvent("push", map);
	}

	public static void postPushClick(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", item);
		postEvent("pushclick", map);
	}

	/**
	 * The cloud detail and cloud download events both send the item under "name".
	 */
	public static void postCloudDetail(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", item);
		postEvent("clouddetail", map);
	}

	public static void postCloudDownload(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", item);
		postEvent("clouddownload", map);
	}
	
	public static void postUmengEvent(String key){
		if (ENABLED) {
			Context context = MoviesApplication.getInstance()
					.getApplicationContext();
			// Logged at error level before the event is posted, and the event carries no attribute
			// map.
			LogUtil.error(TAG, "umeng key is " + key);
			MobclickAgent.onEvent(context, key);
		}
	}
	
	public static void postWebsite(String siteName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("siteName", siteName);
		postEvent("website", map);
		// The log line runs after posting, and it runs even when ENABLED is false.
		LogUtil.error(TAG, "websitepost item is " + siteName);
	}
}
