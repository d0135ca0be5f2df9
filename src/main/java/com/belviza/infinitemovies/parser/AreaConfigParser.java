/*
 * Turns an area-configuration JSON object into an AreaConfig with a logo, a title, an AreaInfo
 * (title and content) and a list of AreaTab entries (title and vt). It then stores the raw JSON
 * text in shared preferences under "bestv_area_config". A null input returns null and writes
 * nothing.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.bean.AreaConfig;
import com.belviza.infinitemovies.bean.AreaConfig.AreaInfo;
import com.belviza.infinitemovies.bean.AreaConfig.AreaTab;
import com.belviza.infinitemovies.util.CommonPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaConfigParser extends BaseParser<AreaConfig> {

	private String logoKey = "logo";
	/**
	 * The same "title" key is read at three levels: the top object, the info object and each tab
	 * entry.
	 */
	private String titleKey = "title";
	private String infoKey = "info";
	private String tabKey = "tab";
	private String vtKey = "vt";
	private String contentKey = "content";

	@Override
	public AreaConfig parse(JSONObject jo) throws Exception {
		if (jo != null) {
			AreaConfig areaConfig = new AreaConfig();
			// getString, getJSONObject and getJSONArray throw JSONException when a key is absent,
			// so a missing logo, title, info or tab aborts the parse before anything is cached.
			String logo = jo.getString(logoKey);
			String title = jo.getString(titleKey);
			JSONObject infoJson = jo.getJSONObject(infoKey);
			AreaInfo areaInfo = new AreaInfo();
			if (infoJson != null) {
				String infoTitle = infoJson.getString(titleKey);
				areaInfo.setTitle(infoTitle);
				String content = infoJson.getString(contentKey);
				areaInfo.setContent(content);
			}
			areaConfig.setLogo(logo);
			areaConfig.setTitle(title);
			areaConfig.setInfo(areaInfo);
			ArrayList<AreaTab> areaTabList = new ArrayList<AreaConfig.AreaTab>();
			JSONArray areaTabJsonArray = jo.getJSONArray(tabKey);
			if (areaTabJsonArray != null) {
				for (int i = 0; i < areaTabJsonArray.length(); i++) {
					// Each tab element must be a JSON object; any other value makes the cast throw
					// ClassCastException.
					JSONObject object = (JSONObject) areaTabJsonArray
							.get(i);
					if (object != null) {
						AreaTab tab = new AreaTab();
						String tabTitle = object.getString(titleKey);
						tab.setTitle(tabTitle);
						String vt = object.getString(vtKey);
						tab.setVt(vt);
						areaTabList.add(tab);
					}
				}
				areaConfig.setTab(areaTabList);
			}
			//获取一下数据存入sp
			CommonPrefs.putString(MoviesApplication.getInstance(), "bestv_area_config", jo.toString());
			return areaConfig;
		}
		return null;
	}

}
