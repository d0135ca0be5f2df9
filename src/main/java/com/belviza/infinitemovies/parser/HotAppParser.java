package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.AppConfig;
import com.belviza.infinitemovies.bean.HotApp;

import org.json.JSONObject;

public class HotAppParser extends BaseParser<AppConfig> {

	@Override
	public AppConfig parse(JSONObject jo) throws Exception {
		// A null input returns null; a missing hotapp object still returns an AppConfig, just
		// without a HotApp.
		if (jo != null) {
			AppConfig appConfig = new AppConfig();
			JSONObject hotObj = jo.optJSONObject("hotapp");
			if (hotObj != null) {
				HotApp hotApp = new HotApp();
				hotApp.setDisplay(hotObj.optString("display"));
				hotApp.setSource(hotObj.optString("source"));
				hotApp.setUrl(hotObj.optString("url"));
				appConfig.setHotAppConfig(hotApp);
			}
			return appConfig;
		}
		return null;
	}

}
