/*
 * Delivers a background result to onPostExecute on the thread that runs it, unless the task was
 * cancelled in the meantime.
 */
package com.belviza.infinitemovies.request;

class ResultRunnable implements Runnable{
    final Object result;
    final PoolAsyncTask task;
    
    ResultRunnable(PoolAsyncTask task, Object result) {
        this.task = task;
        this.result = result;
    }
    
	@Override
	public void run() {
        // Checked at delivery time, so a cancel between doInBackground and this run drops the
        // result.
        if (task.isCancel) {
        } else {
            task.onPostExecute(result);
        }

	}

}
