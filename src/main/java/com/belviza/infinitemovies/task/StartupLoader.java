/*
 * Runs a one-off request through AsyncRequestTask: doInBackground fetches the local state as plain
 * text. The optional callback gets true from onPostExecute, or false from netNull, netErr and
 * dataNull. noUpdate and preFail are not overridden, so those paths never reach the callback, and
 * a cancelled task calls nothing.
 */
package com.belviza.infinitemovies.task;

import android.content.Context;

import com.belviza.infinitemovies.model.StringHolder;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.PlainTextParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;

/**
 * Asks the local play service (started by the application) for its state once the main screen is
 * up, and tells the callback whether it answered.
 */
public class StartupLoader extends AsyncRequestTask<StringHolder> {

    private static final String TAG = "StartupLoader";

    /**
     * May stay null; it is read only when a result arrives, so set it before start().
     */
    private PostExecuteCallback callback;

    public interface PostExecuteCallback {
        void onPostExecute(boolean isSuccess);
    }

    public StartupLoader(Context context) {
        super(context);
    }

    public void setCallback(PostExecuteCallback callback) {
        this.callback = callback;
    }

    @Override
    public ResponseHolder<StringHolder> doInBackground() {
        return MoviesHttpApi.loadLocalState(new PlainTextParser());
    }

    @Override
    public void onPostExecute(int responseCode, StringHolder result) {
        LogUtil.e(TAG, "local state: " + result.getValue());
        notifyResult(true);
    }

    @Override
    public void netNull() {
        super.netNull();
        notifyResult(false);
    }

    @Override
    public void netErr(int responseCode, String errorMessage) {
        super.netErr(responseCode, errorMessage);
        notifyResult(false);
    }

    @Override
    public void dataNull(int responseCode, String errorMessage) {
        super.dataNull(responseCode, errorMessage);
        notifyResult(false);
    }

    /**
     * Runs on the main thread, because AsyncRequestTask posts each callback there.
     */
    private void notifyResult(boolean isSuccess) {
        if (callback != null) {
            callback.onPostExecute(isSuccess);
        }
    }
}
