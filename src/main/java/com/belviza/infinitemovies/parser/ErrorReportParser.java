/*
 * Parses an error-report configuration response into an ErrorReport whose list holds one ErrorBean
 * per entry in errors. parseJson logs the raw body before the superclass parses it, and parse
 * fills the report only when errorCode equals "0".
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.ErrorBean;
import com.belviza.infinitemovies.bean.ErrorReport;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportParser extends BaseParser {
	/**
	 * Public, static and non-final, so any other code can read or reassign these keys.
	 */
	public static String shouldReportKey = "shouldReport";
	public static String errorDetailsKey = "errorDetails";
	public static String errorCodeKey = "errorCode";
	public static String errorsKey = "errors";
	public static String codeKey = "code";
	public static String infoKey = "info";
	public static String timesKey = "times";
	public static String typeKey = "type";
	public static String urlKey = "url";
	public static String successCodeValue = "0";

	@Override
	public LetvResponse parse(Object data) throws Exception {
		return parse((JSONObject) data);
	}

	@Override
	protected JSONObject parseData(String data) throws JSONException {
		return parseJson(data);
	}

	public ErrorReport parse(JSONObject jo) throws Exception {
		ErrorReport errorReport = new ErrorReport();
		// A null object, a missing errorCode or any other code returns an empty ErrorReport rather
		// than null; a numeric errorCode of 0 also matches, since optString renders it as "0".
		if (null != jo && jo.has(errorCodeKey) && jo.optString(errorCodeKey).equalsIgnoreCase(successCodeValue)) {
			errorReport.setShouldReport(jo.optString(shouldReportKey));
			errorReport.setErrorCode(jo.optString(errorCodeKey));
			errorReport.setErrorDetails(jo.optString(errorDetailsKey));
			if (jo.has(errorsKey)) {
				// getJSONArray and getJSONObject throw JSONException when errors is not an array
				// or an entry is not an object.
				JSONArray jsonArray = jo.getJSONArray(errorsKey);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					ErrorBean error = new ErrorBean();
					if (json != null) {
						error.setCode(json.optString(codeKey));
						error.setInfo(json.optString(infoKey));
						error.setTimes(json.optString(timesKey));
						error.setType(json.optString(typeKey));
						error.setUrl(json.optString(urlKey));
					}
					errorReport.getErrorBeans().add(error);
				}
			}
		}

		return errorReport;
	}

	@Override
	protected JSONObject parseJson(String data) throws JSONException {
		LogUtil.e("", "Cloud Error getData " + data);
		return super.parseJson(data);
	}

}
