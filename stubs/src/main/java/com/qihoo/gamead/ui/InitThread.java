// A stand-in for the ad wall SDK's InitThread: started by an OnlineWebView, it prepares the page's app
// statuses (an empty set) and then has them sent to the page on the main thread.
package com.qihoo.gamead.ui;

import org.json.JSONObject;

class InitThread extends Thread {

    final OnlineWebView owner;

    InitThread(OnlineWebView owner) {
        super("gamead-init");
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.post(new Runnable() {
            @Override
            public void run() {
                if (owner.appStatusJson == null) {
                    owner.appStatusJson = new JSONObject();
                }
                owner.flushAppStatus();
            }
        });
    }
}
