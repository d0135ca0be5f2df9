/*
 * Builds an ad record from a server response, keyed by the page name given to the constructor.
 * Fields are filled only when the response status equals "200", ignoring case, and the page name
 * is non-empty; otherwise an empty bean is returned, never null. For the "home" page it first
 * reads the banner and the layered post ad from their own sections. Then a section named exactly
 * after the page, if present, overwrites the banner image, link and type.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;
import android.util.Log;

import com.belviza.infinitemovies.model.AdDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据解析类
 */
public class AdDataParser extends BaseParser<AdDataBean> {
	public static String AD_DATA_TAG = "adData";
	public static String SUCCESS_CODE = "200";
	public static String STATUS_KEY2 = "status";
	public static String CITY_KEY = "city";
	/**
	 * Size strings such as "600*100" are used as JSON keys, each mapping to an array holding the
	 * image at index 0 and the link at index 1.
	 */
	public static String BANNER_SIZE_KEY = "600*100";
	public static String TYPE_KEY = "type";
	public static String HOME_PAGE_KEY = "home";
	public static String HOME_BANNER_KEY = "home_page_banner";
	public static String HOME_POST_KEY = "home_post";
	public static String POST_SIZE_KEY = "100*100";
	/**
	 * Set once per parser. It picks both the home-only branch and the section looked up by the
	 * same string.
	 */
	private String pageFrom;

	public AdDataParser(String from) {
		pageFrom = from;
	}

	@Override
	public AdDataBean parse(JSONObject json) throws JSONException {
		AdDataBean adData = new AdDataBean();
		Log.e(AD_DATA_TAG, "pageFrom is " + pageFrom);
		if ((null != json) && json.has(STATUS_KEY2)
				&& json.optString(STATUS_KEY2).equalsIgnoreCase(SUCCESS_CODE)) {
			if (!TextUtils.isEmpty(pageFrom)) {
				adData.setCity(json.optString(CITY_KEY));
				if (pageFrom.equalsIgnoreCase(HOME_PAGE_KEY)) {
					if (json.has(HOME_BANNER_KEY)) {
						JSONObject bannerJson = json.getJSONObject(HOME_BANNER_KEY);
						if (bannerJson.has(BANNER_SIZE_KEY)) {
							JSONArray arr = bannerJson.getJSONArray(BANNER_SIZE_KEY);
							// optString(1) gives "" when the array has only one element, so the
							// link is empty rather than missing.
							if (null != arr && arr.length() > 0) {
								adData.setAdImage(arr.getString(0));
								adData.setAdUrl(arr.optString(1));
							}
						}

						if (bannerJson.has(TYPE_KEY)) {
							adData.setAdType(bannerJson.getString(TYPE_KEY));
						}
					}

					if (json.has(HOME_POST_KEY)) {
						JSONObject postJson = json.getJSONObject(HOME_POST_KEY);
						if (postJson.has(POST_SIZE_KEY)) {
							JSONArray arr = postJson.getJSONArray(POST_SIZE_KEY);
							if (null != arr && arr.length() > 0) {
								adData.setLayerAdImage(arr.getString(0));
								adData.setLayerAdUrl(arr.optString(1));
							}
						}

						if (postJson.has(TYPE_KEY)) {
							adData.setLayerAdType(postJson.getString(TYPE_KEY));
						}
					}
				}

				// Runs after the home block, so for page "home" a top-level "home" section
				// replaces the values read from home_page_banner.
				if (json.has(pageFrom)) {
					JSONObject pageJson = json.getJSONObject(pageFrom);
					if (pageJson.has(BANNER_SIZE_KEY)) {
						JSONArray arr = pageJson.getJSONArray(BANNER_SIZE_KEY);
						if (null != arr && arr.length() > 0) {
							adData.setAdImage(arr.getString(0));
							adData.setAdUrl(arr.optString(1));
						}
					}

					if (pageJson.has(TYPE_KEY)) {
						adData.setAdType(pageJson.getString(TYPE_KEY));
					}
				}
			}
		}

		return adData;
	}
}
