/*
 * Method codes checked by RequestExecutor; any other value yields error 261.
 */
package com.letv.component.net.request;

public interface RequestMethod {
	/**
	 * 请求方法为POST
	 */
	public static final int POST = 0x2001;

	/**
	 * 请求方法为GET
	 */
	public static final int GET = 0x2002;
}
