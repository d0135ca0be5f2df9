/*
 * Builds a ThreadPool from the given options, falling back to shared defaults when options is
 * null.
 */
package com.belviza.infinitemovies.request;

/**
 * thread pool factory
 * 
 */
public class ThreadPoolFactory {

	/**
	 * Used only for a null argument: ten threads at normal priority, a 100 ms wait and no
	 * re-queue.
	 */
	private static final ThreadPoolOptions DEFAULT_OPTIONS = new ThreadPoolOptions();
	
	static {
		DEFAULT_OPTIONS.setPriority(Thread.NORM_PRIORITY);
		DEFAULT_OPTIONS.setMaxThreads(10);
		DEFAULT_OPTIONS.setTimeout(100);
		DEFAULT_OPTIONS.setAllowCoreThreadTimeout(false);
	}
	
	public static ThreadPool createThreadPool(ThreadPoolOptions options) {
		return newPool(options);
	}
	
    private static ThreadPool newPool(ThreadPoolOptions options) {
        if (options == null) {
            // The shared instance is passed as is, so every default pool holds the same options
            // object.
            options = DEFAULT_OPTIONS;
        }
        return new ThreadPool(options);
    }

	
}
