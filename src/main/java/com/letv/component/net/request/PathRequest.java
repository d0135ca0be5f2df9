/*
 * GET request whose parameters become path segments. Each pair with a non-empty name and value
 * appends /name/value, and the suffix follows. For example, pairs (id,5) and (p,2) with suffix
 * ".json" give /id/5/p/2.json.
 */
package com.letv.component.net.request;

import android.text.TextUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PathRequest extends Request {
	private String suffix;
	public ArrayList<BasicNameValuePair> pairs;

	public PathRequest(String baseUrl, String path, String suffix,
			ArrayList<BasicNameValuePair> pairs) {
		super(baseUrl, path, RequestMethod.GET);
		this.suffix = suffix;
		this.pairs = pairs;
	}

	@Override
	public StringBuilder buildParams() {
		StringBuilder builder = new StringBuilder();
		if (null != pairs && !pairs.isEmpty()) {
			for (BasicNameValuePair p : pairs) {
				if (!TextUtils.isEmpty(p.getName())
						&& !TextUtils.isEmpty(p.getValue())) {
					builder.append("/");
					builder.append(p.getName());
					builder.append("/");
					builder.append(p.getValue());
				}
			}
			// The suffix is appended only when the pair list is non-empty.
			builder.append(suffix);
			return builder;
		} else {
			return builder;
		}
	}

}
