/*
 * Turns screen-on, screen-off and user-present broadcasts into calls on a ScreenStateListener.
 * begin stores the listener, registers the receiver on the given context, and then reports the
 * current screen state once, so the caller starts in sync without waiting for a broadcast.
 * unregisterListener undoes the registration; mRegistered makes it do nothing before begin or when
 * called a second time.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕亮、灭与解锁，转给播放页
 */
public class VideoPlayerScreenListener {

    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    private final ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
    /**
     * Set by begin and cleared by unregisterListener. It keeps unregisterReceiver from being
     * called for a receiver that is not registered.
     */
    private boolean mRegistered;

    public VideoPlayerScreenListener(Context context) {
        mContext = context;
    }

    /**
     * 开始监听，并先按当前屏幕状态回调一次
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
        mRegistered = true;
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // When no PowerManager is available, the screen is assumed on.
        if (pm == null || pm.isInteractive()) {
            mScreenStateListener.onScreenOn();
        } else {
            mScreenStateListener.onScreenOff();
        }
    }

    public void unregisterListener() {
        if (mRegistered) {
            mContext.unregisterReceiver(mScreenReceiver);
            mRegistered = false;
        }
    }

    /**
     * This is an inner class that reads the outer listener field on each broadcast, so a listener
     * passed to a later begin receives all later events.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving before a listener is set are dropped.
            if (mScreenStateListener == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
