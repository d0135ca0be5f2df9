/*
 * Reports receipt of a push message as an action with the fixed acode "33". Callers set ar, nt, a
 * type and a name. execute checks them, builds ap, stores ap and acode in the parameter map, and
 * posts through StatsApi.postActionDetailed. cid, vid and pid default to "-" when absent.
 */
package com.belviza.infinitemovies.stats;

import android.text.TextUtils;

/**
 * 记录推送消息接收
 */
public class PushRecvTask extends BaseStatsRequest {

	private String apType;
	private String name;

	/**
	 * Example: type "news" and name "alert" give "type=news&name=alert"; the values are not
	 * encoded.
	 */
	private String buildParams() {
		StringBuilder builder = new StringBuilder();
		builder.append("type");
		builder.append("=");
		builder.append(apType);
		builder.append("&");

		builder.append("name");
		builder.append("=");
		builder.append(name);
		return builder.toString();
	}

	public PushRecvTask setApType(String apType) {
		this.apType = apType;
		return this;
	}

	/**
	 * Unlike ar and nt, type and name are checked on the fields, because they reach the parameter
	 * map only inside execute.
	 */
	public boolean checkParams() {
		String nullParam = "";
		if (TextUtils.isEmpty(getParam("ar"))) {
			nullParam = "BigDataPushRecvTask: ar is null,  call setAR(ar) first.";
		} else if (TextUtils.isEmpty(apType)) {
			nullParam = "BigDataPushRecvTask: ap is null, you should call following methods : setApType(ap)";
		} else if (TextUtils.isEmpty(name)) {
			nullParam = "BigDataPushRecvTask: name is null, call setApName(name) first. ";
		} else if (TextUtils.isEmpty(getParam("nt"))) {
			nullParam = "BigDataPushRecvTask: nt is null, call setNT(nt) first. ";
		}
		if (!TextUtils.isEmpty(nullParam)) {
			StatsLog.warn(nullParam);
			return false;
		}
		return true;
	}

	public PushRecvTask setName(String name) {
		this.name = name;
		return this;
	}

	@Override
	public boolean execute() {
		boolean successful = false;
		if (checkParams()) {
			putParam("ap", buildParams());
			putParam("acode", "33");
			com.letv.http.bean.ResponseHolder<?> result = StatsApi.postActionDetailed(null,
					buildParams(), getParam("ar"), "33",
					getParamOrDefault("cid", "-"),
					getParamOrDefault("vid", "-"),
					getParamOrDefault("pid", "-"),
					getParam("nt"));
			successful = result.getDataType() == com.letv.http.bean.ResponseHolder.DataType.DATA_PARSER_IS_NULL;
		}
		return successful;
	}

	public PushRecvTask setPic(String pic) {
		putParam("pic", pic);
		return this;
	}

	public PushRecvTask setAr(String ar) {
		putParam("ar", ar);
		return this;
	}

	public PushRecvTask setNt(String nt) {
		putParam("nt", nt);
		return this;
	}
}
