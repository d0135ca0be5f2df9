/*
 * Base request. RequestExecutor joins baseUrl, path and the output of buildParams; getBody
 * supplies a raw body and is null by default.
 */
package com.letv.component.net.request;

public abstract class Request {
	public String extra;
	public String baseUrl;
	public String path;
	public int method;

	public Request(String baseUrl, String path, int method) {
		this.baseUrl = baseUrl;
		this.path = path;
		this.method = method;
	}

	public byte[] getBody() {
		return null;
	};

	public abstract StringBuilder buildParams();
}
