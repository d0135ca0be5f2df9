/*
 * Uploads locally stored history records in a single batch. syncHistory queries all records from
 * the history service. If there are more than 2000 it deletes them without uploading; otherwise it
 * parses each record's JSON and sends the list with a MovieQueryTask. The service and
 * changeListener are kept in fields so the callback can still reach them after syncHistory
 * returns; on a "200" response the callback passes changeListener to addChangeListener.
 */
package com.belviza.infinitemovies.report;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.bean.CommonResponse;
import com.belviza.infinitemovies.report.event.HistoryRecord;
import com.belviza.infinitemovies.report.data.DataManager;
import com.belviza.infinitemovies.report.data.HistoryService;

import io.realm.aa;
import io.realm.m;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistorySyncer {

    private List<HistoryRecord> pendingRecords;
    private HistoryService dataService;
    private aa<HistoryRecord> cachedRecords;
    private m<HistoryRecord> changeListener;

    /**
     * A second call before the response arrives replaces these fields, so the earlier callback
     * then works with the newer values.
     */
    public void syncHistory() {

        dataService = DataManager.getHistoryService();
        cachedRecords = dataService.queryAll();
        // A null or empty query result ends the sync with nothing sent.
        if (cachedRecords == null || cachedRecords.size() == 0) {
            return;
        }
        changeListener = cachedRecords.e();
        // At the boundary, 2000 records are uploaded and 2001 are deleted without any upload.
        if (cachedRecords.size() > 2000) {
            dataService.deleteRecords(cachedRecords);
        } else {
            pendingRecords = dataService.copyToList(cachedRecords);

            if (pendingRecords != null && pendingRecords.size() > 0) {

                List<JSONObject> listParams = new ArrayList<>();
                for (HistoryRecord record : pendingRecords) {
                    try {
                        // A record whose JSON does not parse is skipped; if every record fails,
                        // the task still starts with an empty list.
                        listParams.add(new JSONObject(record.getJson()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MovieQueryTask task = new MovieQueryTask(MoviesApplication.getInstance(), listParams);
                task.setCallback(new RequestListener<CommonResponse>() {
                    @Override
                    public boolean onRequestFailed() {
                        // On failure it returns false and does nothing with the stored records
                        // here.
                        return false;
                    }

                    @Override
                    public void onPreRequest() {
                    }

                    @Override
                    public void onRequestSuccess(int what, CommonResponse data) {
                        handleResponse(what, data);
                    }

                    public void handleResponse(int type, CommonResponse response) {
                        // Only code "200" leads to addChangeListener, and only while both fields
                        // are still set.
                        if ("200".equals(response.getCode()) && changeListener != null && dataService != null) {
                            dataService.addChangeListener(changeListener);
                        }
                    }
                });

                task.start();

            }
        }
    }
}
