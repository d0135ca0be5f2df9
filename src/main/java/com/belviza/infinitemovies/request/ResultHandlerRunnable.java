/*
 * Marks the request cancelled, then routes the holder. An intact result goes to onPostExecute,
 * null data to dataNull, no update to noUpdate, and any other type or a null holder to netErr.
 * Every branch but success is skipped when isLocalSucceed is set, so local data already delivered
 * is not followed by a failure callback. It ends with cancel, which also drops the request from
 * the pool queue.
 */
package com.belviza.infinitemovies.request;

import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;

/**
 * Maps a ResponseHolder to the request callbacks by dataType.
 */
class ResultHandlerRunnable implements Runnable{

    final ResponseHolder result;
    final AsyncRequestTask request;
    ResultHandlerRunnable(AsyncRequestTask request, ResponseHolder result) {
        this.request = request;
        this.result = result;
    }
	
    public void run() {
        try {
            // Setting the flag first stops later ResultRunnable deliveries and publishProgress
            // updates for this task.
            request.isCancel = true;
            if (result == null) {
                if (!request.isLocalSucceed) {
                    LogUtil.error("PlayMediaController", "dataHull is null");
                    // A null holder is treated as an error with code 0 and no message.
                    request.netErr(0, null);
                }
            } else {
                int status = result.getDataType();
                LogUtil.error("PlayMediaController", "result dataEntity is " + result.getDataEntity());
                LogUtil.error("PlayMediaController", "dataType is " + status);
                LogUtil.error("PlayMediaController", "result status is " + request.getRequestResultStatus(status));
                // Stored before branching, so the handlers and anything reading request.message
                // see the holder's message.
                request.message = result.getMessage();
                // 259: success, 263: no data, 265: no update, others: error
                if (result.getDataType() == ResponseHolder.DataType.DATA_IS_INTEGRITY) {
                    request.onPostExecute(result.getResponseCode(), result.getDataEntity());
                } else if (result.getDataType() == ResponseHolder.DataType.DATA_IS_NULL) {
                    if (!request.isLocalSucceed) {
                        request.dataNull(result.getResponseCode(), request.message);
                    }
                } else if (result.getDataType() == ResponseHolder.DataType.DATA_NO_UPDATE) {
                    if (!request.isLocalSucceed) {
                        request.noUpdate();
                    }
                } else {
                    if (!request.isLocalSucceed) {
                        LogUtil.error("PlayMediaController", "message is " + request.message);
                        request.netErr(result.getResponseCode(), request.message);
                    }
                }
            }
            // Reached on each path that does not throw, including success, so a handled request
            // leaves the pool queue.
            request.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
}
