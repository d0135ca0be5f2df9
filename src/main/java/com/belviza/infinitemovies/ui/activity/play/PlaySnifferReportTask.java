/*
 * Sends one SnifferReport to the server in the background through MoviesHttpApi.reportDownload,
 * and afterwards only logs the response code. setmSnifferReport must be called before the task
 * runs, because doInBackground reads the field at that moment.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Context;

import com.belviza.infinitemovies.model.SnifferReport;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

/**
 * 把沙漂网的播放状态上报给服务器
 */
public class PlaySnifferReportTask extends AsyncRequestTask<LetvResponse> {

    private SnifferReport mSnifferReport;

    public PlaySnifferReportTask(Context context) {
        super(context);
    }

    public void setmSnifferReport(SnifferReport snifferReport) {
        mSnifferReport = snifferReport;
    }

    @Override
    public ResponseHolder<LetvResponse> doInBackground() {
        // Uses whatever report is set when the background step runs. If setmSnifferReport was
        // never called, null is passed.
        return MoviesHttpApi.reportDownload(mSnifferReport);
    }

    @Override
    public void onPostExecute(int responseCode, LetvResponse serverData) {
        // Whatever the result, nothing is retried or passed back to a caller.
        LogUtil.error("PlaySnifferReportTask", "sniff report sent, code " + responseCode);
    }
}
