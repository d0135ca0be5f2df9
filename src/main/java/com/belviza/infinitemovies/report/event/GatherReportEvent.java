package com.belviza.infinitemovies.report.event;

import com.belviza.infinitemovies.bean.GatherItem;

import java.util.List;

/**
 * A gather (search result) view report: the query and the items shown.
 */
public class GatherReportEvent extends ReportEvent {

    public void setQueryName(String queryName) {
        params.putString("query", queryName);
    }

    public void setGatherid(List<GatherItem> ids) {
        params.putString("gatherid", RelatedReportEvent.join(ids));
    }
}
