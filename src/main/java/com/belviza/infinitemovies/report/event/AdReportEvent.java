package com.belviza.infinitemovies.report.event;

/**
 * An ad report: its outcome and the served ad's address.
 */
public class AdReportEvent extends ReportEvent {

    public void setResult(String result) {
        params.putString("result", result);
    }

    public void setAd_url(String ad_url) {
        params.putString("ad_url", ad_url);
    }
}
