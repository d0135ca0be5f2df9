package com.belviza.infinitemovies.report.data;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.report.event.ReportEvent;
import com.belviza.infinitemovies.stats.BaseStatsRequest;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.request.RequestExecutor;
import com.letv.http.request.SignedUrl;

/**
 * Sends report events to the stats host's /report/ path as a form POST, on the stats thread.
 */
public class DataManager {

    private static final String TAG = "DataManager";

    public static void send(final ReportEvent event) {
        // A failed creation in EventFactory hands in null; there is nothing to send then.
        if (event == null) {
            return;
        }
        BigDataStats.post(new BaseStatsRequest() {
            @Override
            public boolean execute() {
                SignedUrl request = new SignedUrl(StatsApi.getBaseUrl() + "/report/", event.getParams(),
                        SignedUrl.TYPE_POST, null, -1);
                ResponseHolder<?> result = new RequestExecutor().execute(request, MoviesApplication.getInstance());
                LogUtil.e(TAG, "report " + event.getParams().getString("acode") + " -> " + result.getDataType());
                // 262: answered, nothing to parse
                return result.getDataType() == ResponseHolder.DataType.DATA_PARSER_IS_NULL;
            }
        });
    }
}
