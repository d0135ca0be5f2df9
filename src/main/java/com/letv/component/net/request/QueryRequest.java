/*
 * Joins Bundle entries as key=value with "&", URL-encoding values but not keys. For GET the string
 * starts with "?": for example, a=1 and b="x y" give ?a=1&b=x+y. Other methods get the bare
 * string.
 */
package com.letv.component.net.request;

import android.os.Bundle;

import java.net.URLEncoder;

public class QueryRequest extends Request {

	public Bundle params;

	public QueryRequest(String baseUrl, String path, Bundle params, int method) {
		super(baseUrl, path, method);
		this.params = params;
	}

	@Override
	public StringBuilder buildParams() {
		StringBuilder builder = new StringBuilder();
		if (null != params) {
			boolean isFirst = true;
			for (String key : params.keySet()) {
				if (isFirst) {
					if (method == RequestMethod.GET) {
						builder.append("?");
					}
					isFirst = false;

				} else {
					builder.append("&");
				}
				String value = params.getString(key);
				if (null != value) {
					builder.append(key + "=" + URLEncoder.encode(value));
				} else {
					// A null value still emits the key, with an empty value.
					builder.append(key + "=");
				}
			}

			return builder;
		} else {
			return builder;
		}
	}

}
