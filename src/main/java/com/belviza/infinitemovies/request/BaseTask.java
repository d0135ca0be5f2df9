package com.belviza.infinitemovies.request;

public abstract class BaseTask implements Task{

	protected volatile boolean isCancel = false;
	/**
	 * One pool shared by every task subclass, created when BaseTask is first loaded.
	 */
	protected static final ThreadPool mThreadPool;
	
	static {
		ThreadPoolOptions op = new ThreadPoolOptions();
		// Five workers one step above normal priority, with 1000 ms waits and no re-queue on a
		// false run.
		op.setPriority(Thread.NORM_PRIORITY + 1);
		op.setMaxThreads(5);//线程数量
		op.setTimeout(1000);//线程超时时间
		op.setAllowCoreThreadTimeout(false);//run 返回 false 时不重新入队
		mThreadPool = ThreadPoolFactory.createThreadPool(op);
	}
	
	/**
	 * cancel the task and remove it from the pool queue
	 */
	@Override
	public void cancel() {
		isCancel = true;
		if (mThreadPool != null) {
			// This removes only a queued task. One already taken by a worker keeps running, so run
			// bodies check isCancel.
			mThreadPool.remove(this);
		}
	}
	
	@Override
	public boolean isCancelled() {
		return isCancel;
	}
	
}
