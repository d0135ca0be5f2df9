package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.ConfigResponse;
import com.belviza.infinitemovies.model.HotAppConfig;

import org.json.JSONObject;

public class HotAppParser extends BaseParser<ConfigResponse> {

	@Override
	public ConfigResponse parse(JSONObject jo) throws Exception {
		// A null input returns null; a missing hotapp object still returns an AppConfig, just
		// without a HotAppConfig.
		if (jo != null) {
			ConfigResponse appConfig = new ConfigResponse();
			JSONObject hotObj = jo.optJSONObject("hotapp");
			if (hotObj != null) {
				HotAppConfig hotApp = new HotAppConfig();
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
