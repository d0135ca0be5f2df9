/*
 * Carries publishProgress values to the task's onProgressUpdate, so PoolAsyncTask can run the
 * update on the main thread.
 */
package com.belviza.infinitemovies.request;

class ProgressRunnable implements Runnable{
    final Object[] values;
    final PoolAsyncTask task;
    
    ProgressRunnable(PoolAsyncTask task, Object[] values) {
        this.task = task;
        this.values = values;
    }
    
	@Override
	public void run() {
        task.onProgressUpdate(values);
	}

}
