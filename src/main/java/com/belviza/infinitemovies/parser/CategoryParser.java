/*
 * Parses a category response whose body is a top-level JSON array into a CategoryList: each
 * element becomes a Category with its channels, and each channel carries a ChannelParam. The raw
 * string enters through parseData, which calls the overridden parseJson. That method keeps the
 * array in the dataArray field and parses only a fixed placeholder through the superclass. parse
 * then builds the whole result from dataArray, so each parseJson call replaces the array that the
 * next parse reads.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.Category;
import com.belviza.infinitemovies.bean.CategoryChannel;
import com.belviza.infinitemovies.bean.CategoryList;
import com.belviza.infinitemovies.bean.ChannelParam;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category response is a top-level JSON array, which is why parseJson is overridden.
 */
public class CategoryParser extends BaseParser {
	private static final String idKey = "id";
	private static final String nameKey = "name";
	private static final String sortKey = "sort";
	private static final String picKey = "pic";
	private static final String channelsKey = "channels";
	private static final String iconKey = "icon";
	private static final String typeKey = "type";
	private static final String paramKey = "param";
	private static final String vtKey = "vt";
	private static final String titleKey = "title";
	private static final String subcategoryKey = "subcategory";
	private static final String areaKey = "area";
	private static final String yearKey = "year";
	private static final String orderbyKey = "orderby";
	private static final String themeIdKey = "theme_id";
	private static final String aidKey = "aid";
	private static final String urlKey = "url";

	/**
	 * Null until the first parseJson call, so calling parse earlier throws NullPointerException at
	 * dataArray.length().
	 */
	private JSONArray dataArray;

	@Override
	public LetvResponse parse(Object data) throws Exception {
		// The cast selects the typed parse(JSONObject) overload rather than recursing; a
		// non-JSONObject argument throws ClassCastException.
		return parse((JSONObject) data);
	}

	@Override
	protected JSONObject parseData(String data) throws JSONException {
		return parseJson(data);
	}

	/**
	 * jo is the placeholder and is not read; categories come from dataArray, so this must run
	 * after parseJson on the same instance.
	 */
	public CategoryList parse(JSONObject jo) throws Exception {
		CategoryList categoryList = new CategoryList();
		ArrayList<Category> categories = new ArrayList<Category>();
		for (int i = 0; i < dataArray.length(); i++) {
			Category category = new Category();
			JSONObject categoryJson = dataArray.getJSONObject(i);
			// optString returns an empty string for an absent key, so a missing name, sort, pic or
			// vt never throws.
			category.setName(categoryJson.optString(nameKey));
			category.setSort(categoryJson.optString(sortKey));
			category.setPic(categoryJson.optString(picKey));
			category.setVt(categoryJson.optString(vtKey));
			// 解析频道列表
			JSONArray channelArray = categoryJson.optJSONArray(channelsKey);
			ArrayList<CategoryChannel> channels = new ArrayList<CategoryChannel>();
			for (int j = 0; j < channelArray.length(); j++) {
				JSONObject channelJson = channelArray.getJSONObject(j);
				CategoryChannel channel = new CategoryChannel();
				channel.setId(channelJson.optString(idKey));
				channel.setName(channelJson.optString(nameKey));
				channel.setIcon(channelJson.optString(iconKey));
				channel.setType(channelJson.optString(typeKey));
				// 解析参数
				JSONObject param = channelJson.optJSONObject(paramKey);
				// A ChannelParam is created for every channel, so a channel without a param object
				// still gets one, holding only its constructor defaults.
				ChannelParam channelParam = new ChannelParam();
				if (param != null) {
					channelParam.setVt(param.optString(vtKey));
					channelParam.setTitle(param.optString(titleKey));
					channelParam.setArea(param.optString(areaKey));
					channelParam.setThemeId(param.optString(themeIdKey));
					channelParam.setUrl(param.optString(urlKey));
					channelParam.setOrderby(param.optString(orderbyKey));
					channelParam.setYear(param.optString(yearKey));
					channelParam.setSubcategory(param.optString(subcategoryKey));
					channelParam.setAid(param.optString(aidKey));
				}
				channel.setParam(channelParam);
				channels.add(channel);
			}
			category.setChannelNewBeanList(channels);
			categories.add(category);
		}
		categoryList.setChannel(categories);
		return categoryList;
	}

	@Override
	protected JSONObject parseJson(String data) throws JSONException {
		// 保存数组供parse使用,交给父类一个占位对象
		dataArray =  new JSONArray(data);
		return super.parseJson("{\"data\":\"data\"}");
	}
}
