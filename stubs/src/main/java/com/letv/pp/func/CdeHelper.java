// A stand-in for the CDE/P2P SDK's CdeHelper (its native engine can't be had): see the class comment.
package com.letv.pp.func;

import android.content.Context;
import android.content.Intent;

import com.letv.pp.service.LeService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the CDE SDK's CdeHelper, whose P2P engine is a native library that can't be had.
 * start() runs the project's own LeService as written (its native load fails, so it keeps no
 * engine handle), then reports "ready" with the com.letv.pp.action.cde_ready broadcast. Play and
 * link-shell URLs are handed through unchanged, so the player plays the stream URL it was given.
 * The state queries go to LeService, which answers its own failure codes without the engine.
 */
public class CdeHelper {

    public static final String ACTION_CDE_READY = "com.letv.pp.action.cde_ready";

    private static CdeHelper sInstance;

    private final Context mContext;
    private final String mParams;
    private LeService mService;
    private boolean mReady;
    private final Set<String> mPlaying = new HashSet<String>();

    private CdeHelper(Context context, String params) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mParams = params;
    }

    public static synchronized CdeHelper getInstance(Context context, String params) {
        if (sInstance == null || (params != null && !params.equals(sInstance.mParams))) {
            sInstance = new CdeHelper(context, params);
        }
        return sInstance;
    }

    public static synchronized CdeHelper getInstance() {
        return sInstance;
    }

    public synchronized void start() {
        if (mService == null) {
            mService = new LeService();
            mService.startService(mContext, mParams);
        }
        mReady = true;
        mContext.sendBroadcast(new Intent(ACTION_CDE_READY));
    }

    public synchronized void stop() {
        if (mService != null) {
            mService.stopService();
            mService = null;
        }
        mReady = false;
        mPlaying.clear();
    }

    public synchronized boolean isReady() {
        return mReady;
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    public synchronized String getPlayUrl(String url) {
        if (url != null) {
            mPlaying.add(url);
        }
        return url;
    }

    public synchronized void stopPlay(String url) {
        mPlaying.remove(url);
    }

    public String getCacheUrlWithData(String url, String type, String backupUrl, String extraParam) {
        return url;
    }

    /**
     * The port the service was configured with ("port=" in the start parameters), 0 when none.
     */
    public long getServicePort() {
        HashMap<String, String> map = Func.getValueFromParams(mParams);
        try {
            return Long.parseLong(map.get("port"));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getServiceVersion() {
        return mService != null ? mService.getVersionString() : null;
    }

    public long getStateDownloadedDuration(String url) {
        return mService != null ? mService.getStateDownloadedDuration(url) : -2;
    }

    public double getStateDownloadedPercent(String url) {
        return mService != null ? mService.getStateDownloadedPercent(url) : -2;
    }

    public long getStateLastReceiveSpeed(String url) {
        return mService != null ? mService.getStateLastReceiveSpeed(url) : -2;
    }

    public long getStateTotalDuration(String url) {
        return mService != null ? mService.getStateTotalDuration(url) : -2;
    }

    public long getStateUrgentReceiveSpeed(String url) {
        return mService != null ? mService.getStateUrgentReceiveSpeed(url) : -2;
    }

    /**
     * No upgrade runs without the engine.
     */
    public int getUpgradePercent() {
        return 0;
    }
}
