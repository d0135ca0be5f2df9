/*
 * Checked exception holding a message; its printStackTrace writes only that message to
 * NetLog.error, skipping the trace.
 */
package com.letv.component.net.error;

import com.letv.component.core.net.NetLog;

/**
 * 服务器返回结果的异常
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	private String message;

	public ResponseException(String msg) {
		super(msg);
		this.message = msg;
	}

	@Override
	public void printStackTrace() {
		NetLog.error(message);
	}
}
