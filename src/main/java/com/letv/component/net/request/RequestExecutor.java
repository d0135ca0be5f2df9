/*
 * Sends a Request by GET or POST on the inherited HTTP client, chosen by its method, and wraps the
 * outcome in an HttpResult. For GET, the buildParams output is appended to baseUrl plus path. For
 * POST, it is sent as separate text together with the request object. Failures come back as error
 * codes rather than exceptions: 258 for an IOException, 260 for a null request and 261 for an
 * unknown method.
 */
package com.letv.component.net.request;

import com.letv.component.core.net.BaseHttpClient;
import com.letv.component.core.net.NetLog;
import com.letv.component.core.net.bean.HttpResult;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

public class RequestExecutor extends BaseHttpClient {

	private HttpResult doGet(Request request, Proxy proxy, int connectTimeout,
			int readTimeout, boolean isRandomUserAgent,
			HashMap<String, String> headers, String tag) {

		HttpResult result = new HttpResult();
		try {
			StringBuilder builder = request.buildParams();
			// A null baseUrl or path becomes the text "null" in the URL rather than throwing.
			String url = new StringBuilder(String.valueOf(request.baseUrl)).append(request.path)
					.append(builder.toString()).toString();
			result.content = httpGet(url, proxy, connectTimeout, readTimeout,isRandomUserAgent,headers,tag);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure, content is left unset and only errorCode is filled in.
			result.errorCode = 258;
			NetLog.error("connected is fail");
		}
		return result;
	}

	private HttpResult doPost(Request request, Proxy proxy, int connectTimeout,
			int readTimeout, boolean isRandomUserAgent,
			HashMap<String, String> headers, String tag) {

		HttpResult result = new HttpResult();
		try {
			String url = new StringBuilder(String.valueOf(request.baseUrl)).append(request.path)
					.toString();
			// For MultipartRequest, this call is what fills the body buffer, so it must happen
			// before httpPost receives the request.
			StringBuilder builder = request.buildParams();

			result.content = httpPost(url, builder.toString(), proxy, connectTimeout,
					readTimeout,isRandomUserAgent,headers,tag,request);
		} catch (IOException e) {
			e.printStackTrace();
			result.errorCode = 258;
			NetLog.error("connected is fail");
		}
		return result;
	}

	 public HttpResult execute(Request request, Proxy proxy, int connectTimeout,
				int readTimeout, boolean isRandomUserAgent,HashMap<String, String> headers,String tag) {
	        HttpResult result = null;
	        if (request == null) {
	            result = new HttpResult();
	            result.errorCode = 260;
	            NetLog.error("Parameter is null");
	            return result;
	        }

	        if (request.method == RequestMethod.GET) {
	            result = doGet(request, proxy, connectTimeout, readTimeout,isRandomUserAgent,headers,tag);
	        } else if (request.method == RequestMethod.POST) {
	            result = doPost(request, proxy, connectTimeout, readTimeout,isRandomUserAgent,headers,tag);
	        } else {
	            result = new HttpResult();
	            result.errorCode = 261;
	            NetLog.error("RequestMethod is error");
	        }

	        return result;
	    }
}
