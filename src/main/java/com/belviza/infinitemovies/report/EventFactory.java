package com.belviza.infinitemovies.report;

import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.common.DeviceInfo;
import com.belviza.infinitemovies.common.NetworkUtils;
import com.belviza.infinitemovies.common.SarUtils;
import com.belviza.infinitemovies.manager.TagManager;
import com.belviza.infinitemovies.report.event.ReportEvent;
import com.belviza.infinitemovies.utils.AppUtils;

public class EventFactory {
    /**
     * Creates the event through its no-argument constructor and fills the fields every report
     * shares. Returns null if creating it fails.
     */
    public static <T extends ReportEvent> T createEvent(Class<T> cl) {
        T t;
        try {
            t = cl.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        t.setSarrs(SarUtils.getSarrs());
        t.setOs("0");
        t.setDevice(AppUtils.getDeviceModel());
        t.setChannel(AppUtils.getChannel());
        t.setAuid(DeviceInfo.auid);
        t.setImei(DeviceInfo.imei);
        t.setMac(DeviceInfo.mac);
        t.setVersion(AppUtils.getVersion());
        t.setIlu(NetworkUtils.getIlu());
        t.setNt(NetworkUtils.getNetworkType(MoviesApplication.getInstance()));
        // Creation time is sent as epoch milliseconds in decimal text.
        t.setCtime(System.currentTimeMillis() + "");
        t.setTags(TagManager.getInstance().getTags());
        // An empty current URL leaves cur_url unset.
        if (!TextUtils.isEmpty(MoviesApplication.getInstance().getCurUrl())) {
            t.setCur_url(MoviesApplication.getInstance().getCurUrl());
        }
        return t;
    }
}
