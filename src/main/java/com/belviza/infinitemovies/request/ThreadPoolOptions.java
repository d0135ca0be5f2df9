package com.belviza.infinitemovies.request;

/**
 * Mutable settings read by ThreadPool. maxThreads and priority are read once at construction;
 * timeout and allowCoreThreadTimeout are read on every worker loop.
 */
public class ThreadPoolOptions {
    /**
     * max working thread nums
     */
    private int maxThreads;

    /**
     * waiting thread timeout time
     */
    private int timeout;

    /**
     * re-queue a task whose run returned false
     */
    private boolean allowCoreThreadTimeout;

    /**
     * thread priority
     */
    private int priority;

    /**
     * All fields start at zero or false. A priority of 0 is below Thread.MIN_PRIORITY, so
     * Thread.setPriority throws IllegalArgumentException. A timeout of 0 makes idle workers wait
     * until notified.
     */
    public ThreadPoolOptions() {

    }

    public int getMaxThreads() {
        return maxThreads;
    }

    /**
     * set max working thread nums
     *
     * @param maxThreads thread nums
     */
    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    /**
     * whether a task whose run returned false is re-queued
     *
     * @param allowCoreThreadTimeout true to re-queue
     */
    public void setAllowCoreThreadTimeout(boolean allowCoreThreadTimeout) {
        this.allowCoreThreadTimeout = allowCoreThreadTimeout;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTimeout() {
        return timeout;

    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isAllowCoreThreadTimeout() {
        return allowCoreThreadTimeout;
    }
}
