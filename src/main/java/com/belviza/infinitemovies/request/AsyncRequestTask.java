package com.belviza.infinitemovies.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

/**
 * A request run on the shared BaseTask pool. start() runs onPreExecute on the calling (main)
 * thread; a false answer ends in preFail. On the pool thread, no network ends in netNull, an
 * exception in netErr(0, null), and the ResponseHolder from doInBackground is handed to
 * ResultHandlerRunnable, which calls onPostExecute, dataNull, noUpdate or netErr by its data type.
 * Every callback runs on the main thread, and none runs once the task is cancelled.
 */
public abstract class AsyncRequestTask<T extends LetvResponse> extends BaseTask implements RequestCallback<T> {

    private static final String TAG = "AsyncRequestTask";

    /**
     * Handler bound to the main looper
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    protected Context context;

    /**
     * Set once loadLocalData gave a result; the failure callbacks are then skipped.
     */
    boolean isLocalSucceed = false;

    /**
     * The message of the last result, passed to dataNull and netErr.
     */
    String message;

    public AsyncRequestTask(Context context) {
        this.context = context;
    }

    /**
     * Call on the main thread. A cancelled task may be started again (callers cancel a task and
     * restart the same object), so starting clears the cancel flag.
     */
    public void start() {
        isCancel = false;
        if (onPreExecute()) {
            mThreadPool.submit(this);
        } else {
            post(new PreFailRunnable(this));
        }
    }

    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public boolean run() {
        if (isCancel) {
            return false;
        }
        try {
            if (!isNetworkAvailable()) {
                post(new NetNullRunnable(this));
                return true;
            }
            LetvResponse local = loadLocalData();
            if (local != null) {
                post(new LocalDataRunnable(this, local));
            }
            ResponseHolder<T> result = doInBackground();
            post(new ResultHandlerRunnable(this, result));
        } catch (Exception e) {
            LogUtil.error(TAG, "request failed: " + e);
            post(new NetErrRunnable(this));
        }
        return true;
    }

    /**
     * Runs on the pool thread before doInBackground. A subclass with data of its own (a cache)
     * returns it here; it reaches loadLocalDataComplete first.
     */
    protected LetvResponse loadLocalData() {
        return null;
    }

    public void loadLocalDataComplete(LetvResponse result) {
        isLocalSucceed = true;
    }

    public void netNull() {
        LogUtil.error(TAG, "network is not available");
    }

    public void netErr(int responseCode, String errorMessage) {
        LogUtil.error(TAG, "request error " + responseCode + ": " + errorMessage);
    }

    public void dataNull(int responseCode, String errorMessage) {
        LogUtil.error(TAG, "data is null " + responseCode + ": " + errorMessage);
    }

    public void noUpdate() {
        LogUtil.debug(TAG, "data not updated");
    }

    public void preFail() {
        LogUtil.debug(TAG, "request not started");
    }

    /**
     * A readable name for a ResponseHolder data type, for the logs.
     */
    public String getRequestResultStatus(int dataType) {
        switch (dataType) {
            case ResponseHolder.DataType.CONNECTION_FAIL:
                return "connection fail";
            case ResponseHolder.DataType.DATA_IS_INTEGRITY:
                return "data is integrity";
            case ResponseHolder.DataType.DATA_REQUEST_NULL:
                return "request is null";
            case ResponseHolder.DataType.DATA_CAN_NOT_PARSE:
                return "data can not parse";
            case ResponseHolder.DataType.DATA_PARSER_IS_NULL:
                return "parser is null";
            case ResponseHolder.DataType.DATA_IS_NULL:
                return "data is null";
            case ResponseHolder.DataType.DATA_SOURCE_ERROR:
                return "data source error";
            case ResponseHolder.DataType.DATA_NO_UPDATE:
                return "data no update";
            default:
                return "unknown " + dataType;
        }
    }

    private boolean isNetworkAvailable() {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Posts r to the main thread; it is dropped if the task is cancelled before it runs.
     */
    private void post(final Runnable r) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancel) {
                    r.run();
                }
            }
        });
    }
}
