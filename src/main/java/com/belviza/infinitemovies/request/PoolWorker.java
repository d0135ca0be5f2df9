/*
 * Runs the loop of each pool thread. It waits on the shared task queue while the queue is empty or
 * the pool is paused, takes the task at the queue's tail, and runs it outside the queue lock. The
 * task stays in the pool's runningTasks set while it runs. The idle flag set here is what
 * ThreadPool.submit checks before waking waiting workers.
 */
package com.belviza.infinitemovies.request;

class PoolWorker implements Runnable {
    public boolean running;
    public boolean idle;
    final ThreadPool pool;
    private Task currentTask;

    PoolWorker(ThreadPool pool) {
        this.pool = pool;
        this.running = false;
        currentTask = null;
        idle = true;
    }

    public void run() {
        running = true;
        while (running) {
            synchronized (pool.taskQueue) {
                // A while rather than an if, so the condition is checked again after each timed
                // wait and an early wakeup just loops.
                while (pool.taskQueue.isEmpty() || pool.paused) {
                    try {
                        pool.taskQueue.wait(pool.options.getTimeout());
                        // Set after each wait returns, so a worker that has waited at least once
                        // counts as idle.
                        idle = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                idle = false;
                // Taken from the tail, the same end submit's offer appends to, so the newest task
                // runs first.
                currentTask = (Task)pool.taskQueue.removeLast();
            }
            if (currentTask != null && !currentTask.isCancelled()) {
                synchronized (pool.runningTasks) {
                    pool.runningTasks.add(currentTask);
                }
                try {
                    boolean success = currentTask.run();
                    synchronized (pool.runningTasks) {
                        pool.runningTasks.remove(currentTask);
                    }
                    // A task whose run returned false goes back at the head, the end taken last;
                    // BaseTask's options turn this off.
                    if (!success && pool.options.isAllowCoreThreadTimeout()) {
                        synchronized (pool.taskQueue) {
                            pool.taskQueue.addFirst(currentTask);
                        }
                    }
                } catch (Exception e) {
                    // An exception still removes the task from runningTasks; the task is not
                    // re-queued and the loop carries on.
                    synchronized (pool.runningTasks) {
                        pool.runningTasks.remove(currentTask);
                    }
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
    }
}
