/*
 * Loads the channel list for a NativeAdHolder and shows it. doInBackground fetches and parses the
 * list, and onPostExecute hands the result to onDataLoaded, which stores it on the owner, builds a
 * new ResultAdapter for the owner's list and switches the load layout to its content. Network
 * errors and empty network results switch to the error state and install a retry listener.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.adapter.ResultAdapter;
import com.belviza.infinitemovies.model.ChannelList;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.SubcategoryParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

class ChannelLoadTask extends AsyncRequestTask<ChannelList> {

    final NativeAdHolder owner;

    public ChannelLoadTask(NativeAdHolder owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public ResponseHolder<ChannelList> doInBackground() {
        return MoviesHttpApi.loadChannel(new SubcategoryParser());
    }

    @Override
    public void onPostExecute(int httpCode, ChannelList response) {
        onDataLoaded(httpCode, response);
    }

    public void onDataLoaded(int code, ChannelList result) {

        owner.channelList = result;

        // Each load replaces the adapter rather than updating it, and owner.getActivity() must be
        // non-null here because its application context is taken.
        owner.adapter = new ResultAdapter(owner.getActivity().getApplicationContext(), result);
        owner.listView.setAdapter(owner.adapter);

        owner.loadLayout.showContent();
    }

    @Override
    public void netErr(int requestCode, String msg) {
        super.netErr(requestCode, msg);

        owner.loadLayout.showErrorState(false, false);
        owner.loadLayout.setmRefreshData(new ChannelErrorRetryListener(this));
    }

    @Override
    public void netNull() {
        super.netNull();

        owner.loadLayout.showErrorState(false, false);
        owner.loadLayout.setmRefreshData(new ChannelNullRetryListener(this));
    }

    @Override
    public void dataNull(int code, String msg) {
        super.dataNull(code, msg);

    }

}
