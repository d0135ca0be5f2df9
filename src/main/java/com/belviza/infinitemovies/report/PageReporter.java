/*
 * Static helpers that build page, gather, related and ad-position report events through
 * EventFactory and send them through DataManager. Page views, clicks and leaves all use code 0 and
 * differ only in which fields they fill. Gather, focus and related views use code 41, and the
 * current URL uses code 51. Ad position and ad status reports use codes 59 and 53 and add a user
 * group derived from the cached auid. The click and leave reports attach the application's time on
 * page.
 */
package com.belviza.infinitemovies.report;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.bean.GatherItem;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.report.event.AdReportEvent;
import com.belviza.infinitemovies.report.event.GatherReportEvent;
import com.belviza.infinitemovies.report.event.PageReportEvent;
import com.belviza.infinitemovies.report.event.RelatedReportEvent;
import com.belviza.infinitemovies.report.event.ReportEvent;
import com.belviza.infinitemovies.report.data.DataManager;
import com.belviza.infinitemovies.util.UmengEvents;

import java.util.HashMap;
import java.util.List;

public class PageReporter {

    /**
     * 上报页面加载
     */
    public static void reportPageView(String ap) {
        // Delegates with an empty play location, so ap is sent as an empty string.
        reportPageViewWithPlay(ap, "");
    }

    /**
     * The ap argument goes into the aid field and playLocation into ap.
     */
    public static void reportPageViewWithPlay(String ap, String playLocation) {
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_0);
        event.setAid(ap);
        event.setAp(playLocation);
        DataManager.send(event);
    }

    /**
     * 上报页面推荐位点击
     */
    public static void reportPositionClick(String position, String ap, String recomId) {
        // position fills aid, ap fills ap and recomId fills the position field, together with the
        // application's time on page.
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_0);
        event.setAid(position);
        event.setAp(ap);
        event.setPosition(recomId);
        event.setTimeonpage(MoviesApplication.getInstance().getTimeOnPage());
        DataManager.send(event);
    }

    /**
     * 上报专题推荐位点击
     */
    public static void reportThemeClick(String themeId, String ap, String recomId) {
        // Same shape as reportPositionClick, except that the first argument fills themeid instead
        // of aid.
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_0);
        event.setThemeid(themeId);
        event.setAp(ap);
        event.setPosition(recomId);
        event.setTimeonpage(MoviesApplication.getInstance().getTimeOnPage());
        DataManager.send(event);
    }

    /**
     * 上报outerlink点击
     */
    public static void reportLinkClick(String link, String ap, String recomId) {
        // Same shape again, with the first argument going into link.
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_0);
        event.setLink(link);
        event.setAp(ap);
        event.setPosition(recomId);
        event.setTimeonpage(MoviesApplication.getInstance().getTimeOnPage());
        DataManager.send(event);
    }

    /**
     * 上报页面退出
     */
    public static void reportPageLeave(String location) {
        // Beyond the common fields, only ap and time on page are set.
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_0);
        event.setAp(location);
        event.setTimeonpage(MoviesApplication.getInstance().getTimeOnPage());
        DataManager.send(event);
    }

    public static void reportCurrentUrl(String url) {
        // Overwrites any cur_url that EventFactory copied from the current page with the given
        // url.
        ReportEvent event = EventFactory.createEvent(ReportEvent.class);
        event.setAcode(ReportCodes.CODE_51);
        event.setCur_url(url);
        DataManager.send(event);
    }

    /**
     * 上报综合视图
     */
    public static void reportGatherView(List<GatherItem> ids) {
        // Sends an empty query name.
        reportGatherViewQuery(ids, "");
    }

    public static void reportGatherViewQuery(List<GatherItem> ids, String query) {
        GatherReportEvent event = EventFactory.createEvent(GatherReportEvent.class);
        event.setAcode(ReportCodes.CODE_41);
        event.setQueryName(query);
        event.setGatherid(ids);
        DataManager.send(event);
    }

    /**
     * Uses code 41 like the gather views: focus fills position, apid fills aid, id fills link, and
     * ap is fixed to the focus position name.
     */
    public static void reportFocusClick(String focus, String apid, String themeid, String id) {
        PageReportEvent event = EventFactory.createEvent(PageReportEvent.class);
        event.setAcode(ReportCodes.CODE_41);
        event.setPosition(focus);
        event.setAid(apid);
        event.setThemeid(themeid);
        event.setLink(id);
        event.setAp(ReportCodes.FOCUS);
        DataManager.send(event);
    }

    public static void reportRelatedView(List<GatherItem> ids, String cur_aid) {
        // ap is fixed to "related", and ref_url is read from the application when the report is
        // built.
        RelatedReportEvent event = EventFactory.createEvent(RelatedReportEvent.class);
        event.setAcode(ReportCodes.CODE_41);
        event.setAp("related");
        event.setGatherid(ids);
        event.setCur_aid(cur_aid);
        event.setRef_url(MoviesApplication.getInstance().getRefUrl());
        DataManager.send(event);
    }

    /**
     * Logs to UmengEvents under key, then also sends a code 59 report.
     */
    public static void reportAdPosition(String position, String ad_pro, String key) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("position", position);
        UmengEvents.postEvent(key, map);
        AdReportEvent event = EventFactory.createEvent(AdReportEvent.class);
        event.setAcode(ReportCodes.CODE_59);
        event.setAd_pro(ad_pro);
        event.setAd_po(position);
        // The user group is the auid hash modulo 10. Java's % keeps the sign of the hash, so the
        // value runs from -9 to 9; for example, a hash of 23 gives "3" and -23 gives "-3".
        event.setUsergroup("" + DeviceInfo.getCachedAuid(MoviesApplication.getInstance()).hashCode() % 10);
        DataManager.send(event);
    }

    public static void reportAdStatus(String adPo, String key, String adStatus) {
        AdReportEvent event = EventFactory.createEvent(AdReportEvent.class);
        event.setAcode(ReportCodes.CODE_53);
        // Here the key argument fills ad_pro, unlike reportAdPosition, where key only names the
        // Umeng event.
        event.setAd_pro(key);
        event.setAd_po(adPo);
        event.setAdstatus(adStatus);
        event.setUsergroup("" + DeviceInfo.getCachedAuid(MoviesApplication.getInstance()).hashCode() % 10);
        DataManager.send(event);
    }

}
