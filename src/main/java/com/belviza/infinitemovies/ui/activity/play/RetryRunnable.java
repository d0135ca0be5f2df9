/*
 * Retries the clarity-change playback at most three times per clarity choice. ClarityClickListener
 * resets mInSiteRetryTime to zero on each new choice.
 */
package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.util.LogUtil;

class RetryRunnable implements Runnable {

        final PlayMediaController owner;

        RetryRunnable(PlayMediaController controller) {
               owner = controller;
        }

        @Override
        public void run() {
               LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!run method mInSiteRetryTime is " +
                           owner.mInSiteRetryTime);
               // Counter values 0, 1 and 2 each retry, so the fourth run only logs.
               if (owner.mInSiteRetryTime < 3) {
                  owner.mInSiteRetryTime++;
                  LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!again request data!!!!!!!!!!!!!!");
                  owner.executeClarityChangePlay();
               } else {
                  LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!retry time more 3 and not need retry!!!!!!!!!!!!!!!!!!!!!");
               }
        }
 }
