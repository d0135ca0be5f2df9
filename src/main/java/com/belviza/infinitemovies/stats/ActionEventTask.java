/*
 * Builds and posts an action statistics event whose values live in the inherited parameter map.
 * Callers set ar, acode and nt with the chained setters and the type with setApType. They then
 * call markStart and later reportEvent, which turns the type and the elapsed time into the ap
 * parameter. execute sends ap, ar, acode and nt through StatsApi.postAction, but only when
 * checkParams finds all four non-empty.
 */
package com.belviza.infinitemovies.stats;

import android.text.TextUtils;

public class ActionEventTask extends BaseStatsRequest {

	private String apType;
	private long startTimeMs;
	private long durationMs;

	public ActionEventTask setAcode(String acode) {
		putParam("acode", acode);
		return this;
	}

	public void markStart() {
		startTimeMs = System.currentTimeMillis();
	}

	/**
	 * Duration is measured from the last markStart; if markStart never ran, startTimeMs is 0 and
	 * durationMs holds the current epoch time. Example: type "play", started at 1000 ms and
	 * reported at 3500 ms with offType false, gives ap "startType=play&time=2500".
	 */
	public void reportEvent(boolean offType) {
		durationMs = System.currentTimeMillis() - startTimeMs;

		StringBuilder builder = new StringBuilder();
		builder.append(offType ? "offType" : "startType");
		builder.append("=");
		builder.append(apType);
		builder.append("&");

		builder.append("time");
		builder.append("=");
		builder.append(durationMs);
		putParam("ap", builder.toString());
	}

	public ActionEventTask setApType(String apType) {
		this.apType = apType;
		return this;
	}

	@Override
	public boolean execute() {
		boolean successful = false;
		if (checkParams()) {
			com.letv.http.bean.ResponseHolder<?> statsRet = StatsApi.postAction(null, getParam("ap"),
					getParam("ar"), getParam("acode"), getParam("nt"));
			// A response whose data type is DATA_PARSER_IS_NULL counts as success; any other type
			// makes execute return false.
			successful = statsRet.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL;
		}
		return successful;
	}

	public ActionEventTask setAr(String ar) {
		putParam("ar", ar);
		return this;
	}

	/**
	 * Checks ar, ap, acode and nt in that order and warns about only the first empty one.
	 */
	public boolean checkParams() {
		StatsLog.debug("post action is ready to go, params:" + params.toString());
		String nullParam = "";
		if (TextUtils.isEmpty(getParam("ar"))) {
			nullParam = "ar is null,  call setAR(ar) first.";
		} else if (TextUtils.isEmpty(getParam("ap"))) {
			nullParam = "ap is null, you should call following methods : setApType(ar) --> onEventStart() --> onEventStop()";
		} else if (TextUtils.isEmpty(getParam("acode"))) {
			nullParam = "acode is null, call setAcode(acode) first. ";
		} else if (TextUtils.isEmpty(getParam("nt"))) {
			nullParam = "nt is null, call setNT(nt) first. ";
		}
		if (!TextUtils.isEmpty(nullParam)) {
			StatsLog.warn(nullParam);
			return false;
		}
		return true;
	}

	public ActionEventTask setNt(String nt) {
		putParam("nt", nt);
		return this;
	}

}
