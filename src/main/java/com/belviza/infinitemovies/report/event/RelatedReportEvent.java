package com.belviza.infinitemovies.report.event;

import com.belviza.infinitemovies.bean.GatherItem;

import java.util.List;

/**
 * A related-videos view report: the items shown beside the current album and the page it came
 * from.
 */
public class RelatedReportEvent extends ReportEvent {

    public void setAp(String ap) {
        params.putString("ap", ap);
    }

    public void setGatherid(List<GatherItem> ids) {
        params.putString("gatherid", join(ids));
    }

    public void setCur_aid(String cur_aid) {
        params.putString("cur_aid", cur_aid);
    }

    public void setRef_url(String ref_url) {
        params.putString("ref_url", ref_url);
    }

    static String join(List<GatherItem> ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (GatherItem item : ids) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
