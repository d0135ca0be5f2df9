/*
 * Creates a report event of the requested type by reflection and fills in the fields the reporters
 * share: sarrs, OS marker, device, channel, device ids, app version, ilu, network type, creation
 * time and tags. Callers then set their event-specific fields and send the event.
 */
package com.belviza.infinitemovies.report;

import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.common.SarUtils;
import com.belviza.infinitemovies.manager.TagManager;
import com.belviza.infinitemovies.report.event.ReportEvent;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.StringUtils;

public class EventFactory {
    public static <T extends ReportEvent> T createEvent(Class<T> cl) {
        T t;
        try {
            // The class needs an accessible no-argument constructor; on any failure the stack
            // trace is printed and null is returned, with no fields set.
            t = cl.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        t.setSarrs(SarUtils.getSarrs());
        // The OS field is always the string "0" here.
        t.setOs("0");
        t.setDevice(StringUtils.getDeviceName());
        t.setChannel(StringUtils.getChannel());
        t.setAuid(DeviceInfo.getCachedAuid(MoviesApplication.getInstance()));
        t.setImei(DeviceInfo.getImei(MoviesApplication.getInstance()));
        t.setMac(DeviceInfo.getCachedMac(MoviesApplication.getInstance()));
        t.setVersion(StringUtils.getVersion());
        t.setIlu(StringUtils.getIlu());
        t.setNt(NetworkUtils.getNetworkType(MoviesApplication.getInstance()));
        // Creation time in epoch milliseconds, turned into a string.
        t.setCtime(System.currentTimeMillis() + "");
        t.setTags(TagManager.getInstance().getTags());
        // An empty current page leaves cur_url unset.
        if (!TextUtils.isEmpty(MoviesApplication.getInstance().getCurrentPage())) {
            t.setCur_url(MoviesApplication.getInstance().getCurrentPage());
        }
        return t;
    }
}
