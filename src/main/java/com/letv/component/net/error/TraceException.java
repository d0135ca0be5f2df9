/*
 * Checked exception whose printStackTrace sends only its message to NetLog.error instead of a
 * trace.
 */
package com.letv.component.net.error;

import com.letv.component.core.net.NetLog;

public class TraceException extends Exception {

	private static final long serialVersionUID = 1L;

	private String message;

	public TraceException(String msg) {
		super(msg);
		this.message = msg;
	}

	@Override
	public void printStackTrace() {
		NetLog.error(message);
	}
}
