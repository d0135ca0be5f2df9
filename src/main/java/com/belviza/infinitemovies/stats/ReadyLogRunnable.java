package com.belviza.infinitemovies.stats;

/**
 * 记录 bigdatastats is ready.
 */
final class ReadyLogRunnable implements Runnable {
	/**
	 * Visible only with debug enabled, because StatsLog.info is gated on it.
	 */
	@Override
	public void run() {
		StatsLog.info("BigData is ready for launch!");
	}
}
