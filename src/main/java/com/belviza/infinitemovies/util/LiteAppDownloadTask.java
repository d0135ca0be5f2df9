/*
 * Asynchronous request that asks the server for the package download address and hands it to
 * UpdateService. doInBackground runs the HTTP call with UpdateParser, onPostExecute casts the
 * result to DisplayText and passes it to onDataLoaded, which marks the manager as downloading
 * before starting the service.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.Intent;

import com.belviza.infinitemovies.model.DisplayText;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.UpdateParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.service.UpdateService;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class LiteAppDownloadTask extends AsyncRequestTask {
  public LiteAppDownloadTask(LiteAppManager manager, Context context) {
    super(context);
    owner = manager;
  }

  public void onDataLoaded(int code, DisplayText response) {
    LogUtil.error(UpdateService.TAG, "\u5C1D\u8BD5\u4E0B\u8F7DLiteApp");
    // The response title acts as a status flag: only the exact string "1" counts as success, and
    // the subtitle is then passed as the "url" extra; any other title only logs.
    if (response.getTitle().equals("1")) {
      owner.setDownloadState(LiteAppManager.STATUS_DOWNLOADING);
      LogUtil.error(UpdateService.TAG, "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u6210\u529F");
      Intent intent = new Intent(context, UpdateService.class);
      intent.putExtra("url", response.getSubtitle());
      intent.putExtra("type", UpdateService.TYPE_PLAYER);
      context.startService(intent);
    } else {
      LogUtil.error(UpdateService.TAG, "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5931\u8D25");
    }
  }

  public ResponseHolder<DisplayText> doInBackground() {
    return MoviesHttpApi.loadDownloadUrl(new UpdateParser());
  }

  public void onPostExecute(int httpstatus, LetvResponse response) {
    onDataLoaded(httpstatus, (DisplayText) response);
  }

  public void netErr(int responseCode, String errorMessage) {
    super.netErr(responseCode, errorMessage);
  }

  public void netNull() {
    super.netNull();
  }

  final LiteAppManager owner;
}
