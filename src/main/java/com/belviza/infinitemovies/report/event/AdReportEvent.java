package com.belviza.infinitemovies.report.event;

/**
 * An ad report: its outcome, the served ad's address, the ad state and the user group.
 */
public class AdReportEvent extends ReportEvent {

    public void setResult(String result) {
        params.putString("result", result);
    }

    public void setAd_url(String ad_url) {
        params.putString("ad_url", ad_url);
    }

    public void setUsergroup(String usergroup) {
        params.putString("usergroup", usergroup);
    }

    public void setAdstatus(String adstatus) {
        params.putString("adstatus", adstatus);
    }
}
