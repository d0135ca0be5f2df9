package com.belviza.infinitemovies.report.event;

/**
 * A page report: page views, position, theme and link clicks, page leave.
 */
public class PageReportEvent extends ReportEvent {

    public void setAid(String aid) {
        params.putString("aid", aid);
    }

    public void setAp(String ap) {
        params.putString("ap", ap);
    }

    public void setPosition(String position) {
        params.putString("position", position);
    }

    public void setTimeonpage(long timeonpage) {
        params.putString("timeonpage", String.valueOf(timeonpage));
    }

    public void setThemeid(String themeid) {
        params.putString("themeid", themeid);
    }

    public void setLink(String link) {
        params.putString("link", link);
    }
}
