/*
 * Asynchronous request that fetches the extraction rule for the owner's version and reports back
 * to JsRuleManager. Every outcome clears the static updating flag. A response with a non-blank
 * name is saved only while the owner is enabled. A network error or no network instead posts
 * message 0 to the owner's countdown handler before the base handling runs.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.os.Message;

import com.belviza.infinitemovies.model.NamedLink;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.JsCodeParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

class JsRuleUpdateTask extends AsyncRequestTask<NamedLink> {

    final JsRuleManager owner;

    public JsRuleUpdateTask(JsRuleManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onPostExecute(int status, NamedLink response) {
        handleResult(status, response);
    }

    public void handleResult(int status, NamedLink response) {
        JsRuleManager.updating = false;
        // A blank name or a disabled owner leaves the stored rule unchanged; only the log message
        // differs.
        if (StringUtils.isBlank(response.getName()) || !owner.enabled) {
            LogUtil.error(AppConstants.TAG, "no need update js rule info");
        } else {
            owner.saveRule(response.getName(), response.getUrl());
            LogUtil.error(AppConstants.TAG, "update js rule info");
        }
    }

    @Override
    public ResponseHolder<NamedLink> doInBackground() {
        return MoviesHttpApi.loadExtractJs(new JsCodeParser(), owner.version);
    }

    @Override
    public void netErr(int status, String msg) {
        JsRuleManager.updating = false;
        // Message 0 makes the handler decrement the countdown and call onCountdown while the count
        // is still positive.
        Message message = new Message();
        message.what = 0;
        owner.countdownHandler.sendMessage(message);
        super.netErr(status, msg);
    }

    @Override
    public void netNull() {
        JsRuleManager.updating = false;
        Message message = new Message();
        message.what = 0;
        owner.countdownHandler.sendMessage(message);
        super.netNull();
    }
}
