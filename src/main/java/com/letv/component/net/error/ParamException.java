/*
 * Checked exception whose printStackTrace logs only the stored message via NetLog.error, not a
 * stack trace.
 */
package com.letv.component.net.error;

import com.letv.component.core.net.NetLog;

/**
 * 参数不能为空异常
 */
public class ParamException extends Exception {

	private static final long serialVersionUID = 1L;

	private String message;

	public ParamException(String msg) {
		super(msg);
		this.message = msg;
	}

	@Override
	public void printStackTrace() {
		NetLog.error(message);
	}
}
