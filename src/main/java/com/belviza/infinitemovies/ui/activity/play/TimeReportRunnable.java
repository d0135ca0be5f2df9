/*
 * Sends one play-time report by storing the given value in the reporter and then reporting it.
 */
package com.belviza.infinitemovies.ui.activity.play;

class TimeReportRunnable implements Runnable {

        final PlayMediaController owner;

        /**
         * Fixed at construction, so a delayed report carries the value current when it was
         * created.
         */
        final int pt;

        TimeReportRunnable(PlayMediaController controller, int playTime) {
               owner = controller;
               pt = playTime;
        }

        @Override
        public void run() {
               owner.bigDataPlayReporter.setPlayTime(pt);
               owner.bigDataPlayReporter.reportPlayTime();
        }
 }
