package com.belviza.infinitemovies.request;

import android.os.Handler;
import android.os.Looper;

/**
 * Base for tasks run on the shared BaseTask pool. The result and any progress updates are handed
 * back to the main thread.
 */
public abstract class PoolAsyncTask<Progress, Result> extends BaseTask {
	
	/**
	 * Handler bound to the main looper
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * run the runnable on the main thread
	 * @param r task runnable
	 */
	private void runOnMainThread(Runnable r) {
		// The runnable is run directly when already on the main thread, so the callback happens
		// before this method returns rather than on a later loop turn.
		if (Thread.currentThread() != Looper
				.getMainLooper().getThread()) {
			mHandler.post(r);
		} else {
			r.run();
		}
	}
	
	 /**
     * Calls {@link #onPreExecute} and submits the task to the thread pool.
     */
	public final void execute() {
		onPreExecute();
		mThreadPool.submit(this);
	}
	
	/**
	 * runs on a pool thread
	 * 
	 * @return the result passed to {@link #onPostExecute}
	 */
	protected abstract Result doInBackground();
	
	/**
	 * called before the task is submitted to the pool
	 */
    protected void onPreExecute() {}
	
	/**
	 * called on the main thread with the result; marks the task as cancelled
	 * @param result
	 */
	protected void onPostExecute(Result result) {
		// After delivery the task counts as cancelled, so later publishProgress calls post
		// nothing. Overrides must call super to keep this.
		isCancel = true;
	}

	@Override
	public boolean run() {
		boolean runSucced = false;
		// A task cancelled before a worker takes it skips doInBackground and returns false.
		if (!isCancel) {
			Result result = doInBackground();
			// ResultRunnable checks isCancel again on the main thread, so a cancel after the
			// background work still drops the result.
			runOnMainThread(new ResultRunnable(this, result));
			runSucced = true;
		}
		return runSucced;
	}
	
    /**
     * This method can be invoked from {@link #doInBackground} to
     * publish updates on the UI thread while the background computation is
     * still running. Each call to this method will trigger the execution of
     * {@link #onProgressUpdate} on the UI thread.
     *
     * {@link #onProgressUpdate} will not be called if the task has been
     * canceled.
     *
     * @param values The progress values to update the UI with.
     *
     */
    @SuppressWarnings("unchecked")
    protected final void publishProgress(Progress... values) {
        if (!isCancel) {
            runOnMainThread(new ProgressRunnable(this, values));
        }
    }
    
    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     *
     */
    @SuppressWarnings({
    "UnusedDeclaration"
    })
    protected void onProgressUpdate(Progress... values) {
    }
	
}
