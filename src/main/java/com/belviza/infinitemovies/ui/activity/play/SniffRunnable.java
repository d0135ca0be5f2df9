/*
 * Calls the owner's circleExcuteSniff each time it runs, so that call can be posted to a handler.
 */
package com.belviza.infinitemovies.ui.activity.play;

//循环执行抓包
class SniffRunnable implements Runnable {

    final PlayMediaController owner;

    SniffRunnable(PlayMediaController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.circleExcuteSniff();
    }
}
