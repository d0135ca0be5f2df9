/*
 * Starts a fixed set of worker threads in its constructor, all sharing one LinkedList queue
 * guarded by its own monitor. submit appends a task and wakes waiting workers if any worker
 * reports idle. Workers take from that same end, so queued tasks run newest first. pause and
 * resume toggle a flag workers check before taking a task. stop clears the queue and flags workers
 * to stop, and remove takes out only tasks still queued.
 */
package com.belviza.infinitemovies.request;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * thread pool
 *
 */
public class ThreadPool {

    ThreadPoolOptions options;
    /**
     * Each collection is guarded by its own monitor, and PoolWorker locks the same objects.
     */
    LinkedList<Task> taskQueue = null;
    HashSet<Task> runningTasks = null;
    boolean paused;
    private PoolWorker[] workers;

    /**
     * thread pool construct
     */
    ThreadPool(ThreadPoolOptions options) {
        // Options must be given; ThreadPoolFactory substitutes its defaults for null before this
        // constructor runs.
        if (options == null) {
            throw new NullPointerException("ThreadPoolOptions is null");
        }
        this.options = options;
        taskQueue = new LinkedList<Task>();
        runningTasks = new HashSet<Task>();
        // One worker and one started thread per maxThreads; BaseTask's options give five.
        workers = new PoolWorker[options.getMaxThreads()];
        for (int i = 0; i < options.getMaxThreads(); i++) {
            workers[i] = new PoolWorker(this);
            Thread workerThread = new Thread();
            workerThread = new Thread(workers[i]);
            workerThread.setPriority(options.getPriority());
            workerThread.start();
        }
    }

    /**
     * stop thread pool
     */
    public synchronized void stop() {
        for (int i = 0; i < options.getMaxThreads(); i++) {
            // A task already running is not interrupted; its worker only checks this flag when it
            // comes back to its loop.
            workers[i].running = false;
        }
        synchronized (taskQueue) {
            taskQueue.clear();
        }
    }

    /**
     * submit task
     */
    public boolean submit(Task task) {
        synchronized (taskQueue) {
            boolean addSucess = taskQueue.offer(task);
            // Workers are woken only if one is flagged idle; otherwise the task waits until a
            // worker comes back to the queue.
            if (addSucess && !paused) {
                for (PoolWorker worker : workers) {
                    if (worker.idle) {
                        taskQueue.notifyAll();
                        break;
                    }
                }
            }
            return addSucess;
        }
    }

    /**
     * pause the pool
     */
    public void pause() {
        synchronized (taskQueue) {
            paused = true;
        }
    }

    /**
     * remove task
     */
    public boolean remove(Task task) {
        synchronized (taskQueue) {
            // Only queued tasks can be removed; a task a worker has already taken keeps running.
            return taskQueue.remove(task);
        }
    }

    /**
     * resume the pool
     */
    public void resume() {
        // Cleared outside the lock, then notifyAll wakes workers held in the paused wait.
        paused = false;
        synchronized (taskQueue) {
            taskQueue.notifyAll();
        }
    }
}
