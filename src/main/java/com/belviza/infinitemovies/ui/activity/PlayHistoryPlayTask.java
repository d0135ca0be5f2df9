/*
 * Fetches album detail for the current play record and starts the play requester with it. The
 * background step queries by the record's site. On success, the detail is set on the activity's
 * requester together with the record's vid and site, and the requester is then restarted. The
 * error overrides only call the base handling.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AlbumDetailParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

class PlayHistoryPlayTask extends AsyncRequestTask {
    final PlayHistoryActivity activity;

    public PlayHistoryPlayTask(PlayHistoryActivity playHistoryActivity, Context context) {
        super(context);
        this.activity = playHistoryActivity;
    }

    public void handlePlayResult(int type, ProgramDetail detail) {
        // A null detail leaves the requester untouched.
        if(detail != null) {
            this.activity.requester.setParams(this.activity.currentRecord.getVid(), this.activity.currentRecord.getSite(), detail);
            // A requester that does not report itself cancelled is cancelled first, then started
            // with the params just set.
            if(!this.activity.requester.isCancelled()) {
                this.activity.requester.cancel();
            }

            this.activity.requester.start();
        }
    }

    @Override
    public void dataNull(int type, String message) {
        super.dataNull(type, message);
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public ResponseHolder<ProgramDetail> doInBackground() {
        return MoviesHttpApi.loadSimpleDetail(new AlbumDetailParser(), this.activity.currentRecord.getSite(), "");
    }

    @Override
    public void netErr(int type, String message) {
        super.netErr(type, message);
    }

    @Override
    public void netNull() {
        super.netNull();
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public void onPostExecute(int type, LetvResponse response) {
        this.handlePlayResult(type, ((ProgramDetail)response));
    }
}
