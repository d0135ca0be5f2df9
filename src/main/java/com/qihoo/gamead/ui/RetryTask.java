/*
 * Posted by the retry click listener; runs the loading view's retry listener when it fires.
 */
package com.qihoo.gamead.ui;

class RetryTask implements Runnable {
        RetryTask(OnlineLoadingClickListener listener) {
            owner = listener;
        }

        @Override
        public void run() {
            owner.owner.retryListener.onRetry();
        }

        final OnlineLoadingClickListener owner;
    }
