/*
 * Prints uncaught exceptions from the threads it handles to standard error.
 */
package com.belviza.infinitemovies.stats;

final class ExceptionLogHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
	}
}
