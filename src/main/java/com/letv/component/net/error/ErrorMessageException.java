/*
 * Checked exception carrying a message; printStackTrace is overridden to log just that message
 * through NetLog.error.
 */
package com.letv.component.net.error;

import com.letv.component.core.net.NetLog;

/**
 * 服务器返回的错误消息异常
 */
public class ErrorMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	private String message;

	public ErrorMessageException(String msg) {
		super(msg);
		this.message = msg;
	}

	@Override
	public void printStackTrace() {
		NetLog.error(message);
	}

}
