/*
 * Used by BaseDao's dao thread; uncaught task exceptions are only printed.
 */
package com.belviza.infinitemovies.database;

final class LogExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	ex.printStackTrace();
    }
}
