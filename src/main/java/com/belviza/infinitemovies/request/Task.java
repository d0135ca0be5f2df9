/*
 * A unit of work for the pool; when the pool allows it, a false return from run re-queues the
 * task.
 */
package com.belviza.infinitemovies.request;

public interface Task {
    boolean run();
    boolean isCancelled();
    void cancel();
}
