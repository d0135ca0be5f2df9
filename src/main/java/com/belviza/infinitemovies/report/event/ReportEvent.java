/*
 * Collects one report's fields as string entries of a Bundle; subclasses such as AdReportEvent add
 * their own keys to the same Bundle.
 */
package com.belviza.infinitemovies.report.event;

import android.os.Bundle;

/**
 * One report: every setter stores its value under the field name the report server reads, and
 * DataManager sends the whole set as form parameters.
 */
public class ReportEvent {

    /**
     * A setter called twice replaces the earlier value, and a field that is never set is absent
     * from the form.
     */
    protected final Bundle params = new Bundle();

    /**
     * Hands out the live Bundle and not a copy, so changes made through it alter what DataManager
     * sends.
     */
    public Bundle getParams() {
        return params;
    }

    /**
     * DataManager logs this entry with getString, which yields null when setAcode was never
     * called.
     */
    public void setAcode(String acode) {
        params.putString("acode", acode);
    }

    public void setSarrs(String sarrs) {
        params.putString("sarrs", sarrs);
    }

    public void setOs(String os) {
        params.putString("os", os);
    }

    public void setDevice(String device) {
        params.putString("device", device);
    }

    public void setChannel(String channel) {
        params.putString("channel", channel);
    }

    public void setAuid(String auid) {
        params.putString("auid", auid);
    }

    public void setImei(String imei) {
        params.putString("imei", imei);
    }

    public void setMac(String mac) {
        params.putString("mac", mac);
    }

    public void setVersion(String version) {
        params.putString("version", version);
    }

    public void setIlu(String ilu) {
        params.putString("ilu", ilu);
    }

    public void setNt(String nt) {
        params.putString("nt", nt);
    }

    public void setCtime(String ctime) {
        params.putString("ctime", ctime);
    }

    public void setTags(String tags) {
        params.putString("tags", tags);
    }

    public void setCur_url(String cur_url) {
        params.putString("cur_url", cur_url);
    }

    public void setAd_pro(String ad_pro) {
        params.putString("ad_pro", ad_pro);
    }

    public void setAd_po(String ad_po) {
        params.putString("ad_po", ad_po);
    }
}
