/*
 * Checked exception whose printStackTrace writes only its message to NetLog.error, with no stack
 * trace.
 */
package com.letv.component.net.error;

import com.letv.component.core.net.NetLog;

/**
 * 连接服务器异常
 */
public class ConnectException extends Exception {

	private static final long serialVersionUID = 1L;

	private String message;

	public ConnectException(String msg) {
		super(msg);
		this.message = msg;
	}

	@Override
	public void printStackTrace() {
		NetLog.error(message);
	}
}
