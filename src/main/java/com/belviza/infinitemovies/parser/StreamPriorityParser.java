/*
 * Parses a play-address response into an OutSiteStreamInfo holding a sorted queue of stream
 * entities. parse accepts only a status of "200" together with a "newversion" key. Each array
 * element becomes an OutSiteStreamEntity, with toStringList for array fields and resolvePriority
 * to rank the entry by OS type and requested format for the request type given to the constructor.
 * The queue is then sorted by OutSiteStreamEntity's own ordering. An empty or non-array
 * "newversion" instead yields an info object marked for retry.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.OutSiteStreamEntity;
import com.belviza.infinitemovies.model.OutSiteStreamInfo;
import com.belviza.infinitemovies.model.QualityOrderAndroidFirst;
import com.belviza.infinitemovies.model.QualityOrderIosFirst;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析视频播放地址的优先级
 */
public class StreamPriorityParser extends BaseParser<OutSiteStreamInfo> {

	/** 指令执行状态，200标识成功，其他失败 */
	private static String STATUS_KEY5 = "status";
	/**
	 * Matched case-insensitively against the "status" value.
	 */
	private static String SUCCESS_CODE = "200";
	/** 视频地址信息 */
	private static String NEW_VERSION_KEY = "newversion";
	private static String ALLOW_FORMATS_KEY = "allowFormats";
	private static String REQUEST_FORMAT_KEY = "requestFormat";
	private static String OS_TYPE_KEY = "osType";
	/** 码流/分辨率 */
	private static String EID_KEY = "eid";
	private static String IS_DOWNLOAD_KEY = "isDownload";
	private static String STREAM_LIST_KEY = "stream_list";
	private static String API_LIST_KEY = "api_list";
	/** Header中包含User-Agent字段 */
	private static String HEADER_KEY2 = "header";
	private static String USER_AGENT_KEY = "User-Agent";

	/**判断是否需要解析加密规则*/
	private static String RULE_KEY = "rule";

	private static String TE_KEY = "te";
	private static String TS_KEY = "ts";
	
	/**操作系统类型*/
	private static String ANDROID_OS = "ANDROID"; 
	private static String IOS_OS = "IOS"; 
	/**流比率*/
	private static String NORMAL_QUALITY = "NORMAL";
	private static String HIGH_QUALITY = "HIGH";
	private static String SUPER_QUALITY = "SUPER";
	private static String SUPER2_QUALITY = "SUPER2";
	private static String REAL_QUALITY = "REAL";
	
	/**当前优先级标志,决定哪个优先级*/
	private int priority;
  
	/**
	 * 生成解析器
	 * 
	 * @param priority 请求类型,当前:播放/下载
	 */
	public StreamPriorityParser(int priority) {
		// The value is compared in resolvePriority with AppConstants.PLAY_TYPE and DOWNLOAD_TYPE;
		// any other value leaves every entity's priority at -1.
		this.priority = priority;
	}

	/**
	 * 根据系统类型和码流计算优先级
	 * @param osType 系统类型
	 * @param requestFormat 码流
	 * @param type 请求类型,播放/下载
	 * @return 优先级,未匹配时为-1
	 */
	private int resolvePriority(String  osType, String  requestFormat, int type) {
		// The result is a constant's ordinal, its position in the enum declaration, so reordering
		// QualityOrderAndroidFirst or QualityOrderIosFirst changes the ranking. Play requests use
		// QualityOrderAndroidFirst and downloads use QualityOrderIosFirst, for both OS types.
		// Comparisons ignore case, and a null or unknown osType or requestFormat leaves -1; e.g.
		// "android" with "high" on a play request gives
		// QualityOrderAndroidFirst.ANDROID_HIGH.ordinal().
		int  prior = -1;
		// 如果是播放,根据安卓/IOS和码流值 区分优先级
		if(type == AppConstants.PLAY_TYPE) {
			LogUtil.error(AppConstants.PLAY_TAG, "!!!!!!!!!!!!!play set priority");
			if(ANDROID_OS.equalsIgnoreCase(osType)) {
				// 普通 
				if(NORMAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.ANDROID_NORMAL.ordinal();
				}
				// 高清
				if(HIGH_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.ANDROID_HIGH.ordinal();
				}
				// 超清 
				if(SUPER_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.ANDROID_SUPER.ordinal();
				}
				// 蓝光 
				if(SUPER2_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.ANDROID_SUPER2.ordinal();
				}
				// 1080p 
				if(REAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.ANDROID_REAL.ordinal();
				}
			}
			if(IOS_OS.equalsIgnoreCase(osType)) {
				// 普通 
				if(NORMAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.IOS_NORMAL.ordinal();
				}
				// 高清
				if(HIGH_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.IOS_HIGH.ordinal();
				}
				// 超清 
				if(SUPER_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.IOS_SUPER.ordinal();
				}
				// 蓝光 
				if(SUPER2_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.IOS_SUPER2.ordinal();
				}
				// 1080p 
				if(REAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderAndroidFirst.IOS_REAL.ordinal();
				}
			}		
		}
		// 如果是下载,根据安卓/IOS和码流值 区分优先级
		if(type == AppConstants.DOWNLOAD_TYPE) {
			LogUtil.error(AppConstants.DOWNLOAD_TAG, "!!!!!!!!!!!!!down set priority");
			if(ANDROID_OS.equalsIgnoreCase(osType)) {
				// 普通 
				if(NORMAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.ANDROID_NORMAL.ordinal();
				}
				// 高清
				if(HIGH_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.ANDROID_HIGH.ordinal();
				}
				// 超清 
				if(SUPER_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.ANDROID_SUPER.ordinal();
				}
				// 蓝光 
				if(SUPER2_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.ANDROID_SUPER2.ordinal();
				}
				// 1080p 
				if(REAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.ANDROID_REAL.ordinal();
				}
			}
			if(IOS_OS.equalsIgnoreCase(osType)) {
				// 普通 
				if(NORMAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.IOS_NORMAL.ordinal();
				}
				// 高清
				if(HIGH_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.IOS_HIGH.ordinal();
				}
				// 超清 
				if(SUPER_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.IOS_SUPER.ordinal();
				}
				// 蓝光 
				if(SUPER2_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.IOS_SUPER2.ordinal();
				}
				// 1080p 
				if(REAL_QUALITY.equalsIgnoreCase(requestFormat)) {
					prior = QualityOrderIosFirst.IOS_REAL.ordinal();
				}
			}			
		}
		return prior;
	}

	/**
	 * 将JSONArray转换为List<String>
	 * @param jarra 原始JSONArray
	 * @return List<String>
	 */
	private List<String> toStringList(JSONArray jarra) {
		// Empty strings are dropped and a null array gives an empty list, e.g. ["a", "", "b"]
		// becomes ["a", "b"].
		List<String> listMember = new ArrayList<String>();
		if (jarra != null) {
			for (int i = 0; i < jarra.length(); i++) {
				if (!TextUtils.isEmpty(jarra.optString(i))) {
					listMember.add(jarra.optString(i));
				}
			}
		}
		return listMember;
	}

	@Override
	public OutSiteStreamInfo parse(JSONObject jsonObject) throws JSONException {
		// Stays null, and is returned as null, when the input is null, the status is missing or
		// not "200", or "newversion" is absent.
		OutSiteStreamInfo outSiteStreamInfo = null;
		if (jsonObject != null && jsonObject.has(STATUS_KEY5)
				&& SUCCESS_CODE.equalsIgnoreCase(jsonObject.getString(STATUS_KEY5))) {

			if (jsonObject.has(NEW_VERSION_KEY)) {
				outSiteStreamInfo = new OutSiteStreamInfo();
				// optJSONArray gives null when the value is not an array, which leads to the retry
				// branch just as an empty array does.
				JSONArray ja = jsonObject.optJSONArray(NEW_VERSION_KEY);
				// 服务器端没有数据的异常情况
				if (ja != null && ja.length() > 0) {
					int size = ja.length();
					LogUtil.error(AppConstants.PLAY_TAG, "OutSiteStreamInfoParser newversionSize is " + size);
					List<OutSiteStreamEntity> streamEntityQueue = new LinkedList<OutSiteStreamEntity>();
					for (int i = 0; i < size; i++) {
						OutSiteStreamEntity entity = new OutSiteStreamEntity();
						// An element that is not a JSON object throws ClassCastException, which is
						// not caught here and so leaves parse.
						JSONObject jsonBody = (JSONObject) ja.get(i);
						if (jsonBody != null) {
							String osType = null;
							String requestFormat = null;
							// Each optional key is read only when present, but getJSONArray,
							// getString and getJSONObject throw JSONException on a value of the
							// wrong type, aborting the whole parse.
							if (jsonBody.has(ALLOW_FORMATS_KEY)) {
								entity.setHosts(toStringList(jsonBody.getJSONArray(ALLOW_FORMATS_KEY)));
							}
							if (jsonBody.has(REQUEST_FORMAT_KEY)) {
								requestFormat = jsonBody.getString(REQUEST_FORMAT_KEY);
								entity.setRequestFormat(requestFormat);
							}
							if (jsonBody.has(OS_TYPE_KEY)) {
								osType = jsonBody.getString(OS_TYPE_KEY);
								entity.setOsType(osType);
							}
							// 设置priority
							int prior = resolvePriority(osType, requestFormat, priority);
							entity.setPriority(prior);
							
							// Values go to setters whose names differ from their keys, e.g. "eid"
							// into setStreamType and "stream_list" into setIncludeList; keep each
							// pair together when changing either side.
							if (jsonBody.has(EID_KEY)) {
								entity.setStreamType(jsonBody.getString(EID_KEY));
							}
							if (jsonBody.has(IS_DOWNLOAD_KEY)) {
								entity.setPlayFormat(jsonBody.getString(IS_DOWNLOAD_KEY));
							}
							
							if (jsonBody.has(STREAM_LIST_KEY)) {
								entity.setIncludeList(toStringList(jsonBody.getJSONArray(STREAM_LIST_KEY)));
							}
							if (jsonBody.has(API_LIST_KEY)) {
								entity.setExcludeList(toStringList(jsonBody.getJSONArray(API_LIST_KEY)));
							}
							// Only the User-Agent header value is kept, stored through
							// setProxyAddress; other header keys are ignored.
							if (jsonBody.has(HEADER_KEY2)) {
								JSONObject jsonHeader = jsonBody.getJSONObject(HEADER_KEY2);
								if (jsonHeader != null) {
									if (jsonHeader.has(USER_AGENT_KEY)) {
										entity.setProxyAddress(jsonHeader.getString(USER_AGENT_KEY));
									}
								}
							}
							
							// A new map per entity holds only whichever of "te" and "ts" are
							// present; it is attached only when a "rule" object exists, and
							// hasRule is then true even if the map is empty.
							Map<String, String> map = new HashMap<String, String>();
							//该url需要解析加密规则
							if (jsonBody.has(RULE_KEY)) {
								JSONObject jsonRule = jsonBody.getJSONObject(RULE_KEY);
								if (jsonRule != null) {
									entity.setHasRule(true);
									if (jsonRule.has(TE_KEY)) {
										map.put(TE_KEY, jsonRule.getString(TE_KEY));
									}
									if (jsonRule.has(TS_KEY)) {
										map.put(TS_KEY, jsonRule.getString(TS_KEY));
									}
									entity.setRule(map);
								}else{
									entity.setHasRule(false);
								}
							} else {
								//该url不需要解析加密规则
								entity.setHasRule(false);
							}
						}
						// The entity is queued even when none of its keys were present, so the
						// queue length equals the array length.
						streamEntityQueue.add(entity);
					}
					LogUtil.error(AppConstants.PLAY_TAG, "OutSiteStreamInfoParser streamEntityQueue size is " + streamEntityQueue.size());
					// 排序
					LogUtil.error(AppConstants.PLAY_TAG, "OutSiteStreamInfoParser before sort streamEntityQueue is " + streamEntityQueue);
					// Collections.sort uses OutSiteStreamEntity's natural ordering and is stable,
					// so entries that compare equal keep response order.
					Collections.sort(streamEntityQueue);
					LogUtil.error(AppConstants.PLAY_TAG, "OutSiteStreamInfoParser after sort streamEntityQueue is " + streamEntityQueue);
					outSiteStreamInfo.setEntityQueue(streamEntityQueue);
					outSiteStreamInfo.setRetry(false);
				} else {
					//服务器端数据为空(无数据)
					LogUtil.error(AppConstants.PLAY_TAG, "OutSiteStreamInfoParser newversion data is null");
					// The info object is still returned, with no queue set and retry true, which
					// differs from the null returned for a bad status.
					outSiteStreamInfo.setRetry(true);
				}

			}
		}

		return outSiteStreamInfo;

	}

}
