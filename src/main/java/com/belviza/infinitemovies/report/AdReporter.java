/*
 * Static helpers that build ad report events through EventFactory and hand them to
 * DataManager.send. reportAdPlatform turns an ad's numeric type string into a provider name under
 * code 42, and reportAdResult sends a code 42 result for a position. Exposure and click reports
 * use codes 45 and 40, with the provider and position supplied by the caller.
 */
package com.belviza.infinitemovies.report;

import com.belviza.infinitemovies.bean.AdInfo;
import com.belviza.infinitemovies.bean.AdServerInfo;
import com.belviza.infinitemovies.report.event.AdReportEvent;
import com.belviza.infinitemovies.report.event.ReportEvent;
import com.belviza.infinitemovies.report.data.DataManager;

public class AdReporter {

    /**
     * The result is always "success". A type outside the listed values sends nothing, and so does
     * a null type, because equals and equalsIgnoreCase return false for null.
     */
    public static void reportAdPlatform(AdInfo ad, String position) {
        AdReportEvent event = EventFactory.createEvent(AdReportEvent.class);
        event.setAd_po(position);
        event.setAcode(ReportCodes.CODE_42);
        event.setResult("success");
        // Types "7" and "8" both map to the GDT provider; they differ only in the position
        // override below.
        if ("7".equalsIgnoreCase(ad.type)) {
            event.setAd_pro(ReportCodes.GDT_AD);
        } else if ("5".equalsIgnoreCase(ad.type)) {
            event.setAd_pro(ReportCodes.BD_AD);
        } else if ("8".equalsIgnoreCase(ad.type)) {
            event.setAd_pro(ReportCodes.GDT_AD);
            // For this type the caller's position is replaced with the launch position.
            event.setAd_po(ReportCodes.LAUNCH);
        } else if ("10".equals(ad.type)) {
            event.setAd_pro(ReportCodes.HZ_AD);
        } else if ("9".equals(ad.type)) {
            event.setAd_pro(ReportCodes.YOUZI_AD);
        } else if ("11".equals(ad.type)) {
            event.setAd_pro(ReportCodes.XF_AD);
        } else if ("2".equals(ad.type)) {
            event.setAd_pro(ReportCodes.SERVER_AD);
            // For server ads, extra is cast to AdServerInfo; a null extra leaves ad_url unset.
            AdServerInfo serverInfo = (AdServerInfo) ad.extra;
            if (serverInfo != null) {
                event.setAd_url(serverInfo.url);
            }
        } else if ("12".equals(ad.type)) {
            event.setAd_pro(ReportCodes.TT_AD);
        } else if ("13".equals(ad.type)) {
            event.setAd_pro(ReportCodes.AD_360);
        } else if ("14".equals(ad.type)) {
            event.setAd_pro(ReportCodes.XIAODU_AD);
        } else {
            return;
        }
        DataManager.send(event);
    }

    public static void reportAdResult(String result, String position) {
        AdReportEvent event = EventFactory.createEvent(AdReportEvent.class);
        event.setAd_po(position);
        event.setAcode(ReportCodes.CODE_42);
        event.setResult(result);
        DataManager.send(event);
    }

    /**
     * @param kind 广种类
     * @param pos  广位置
     */
    public static void reportAdExposure(String kind, String pos) {
        // Uses the base ReportEvent type, unlike the code 42 reports, which use AdReportEvent.
        ReportEvent event = EventFactory.createEvent(ReportEvent.class);
        event.setAcode(ReportCodes.CODE_45);
        event.setAd_pro(kind);
        event.setAd_po(pos);
        DataManager.send(event);
    }

    public static void reportAdClick(String kind, String pos) {
        ReportEvent event = EventFactory.createEvent(ReportEvent.class);
        event.setAcode(ReportCodes.CODE_40);
        event.setAd_pro(kind);
        event.setAd_po(pos);
        DataManager.send(event);
    }
}
