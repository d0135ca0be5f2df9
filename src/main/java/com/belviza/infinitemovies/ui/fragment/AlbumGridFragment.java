/*
 * Shows a grid of albums fetched by a SearchRequest and opens the chosen one in the video detail
 * screen. onCreate builds the loading layout and sets up the request from the fragment arguments.
 * onCreateView finds the grid inside that layout and starts the request, which then calls back
 * into onPreRequest, onRequestFailed or onRequestSuccess. A successful response becomes both the
 * adapter's data and the list that onItemClick indexes into, so clicks only work once showAlbums
 * has run.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.ImageTextAdapter;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.MovieDetailList;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.request.SearchRequest;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.view.PublicLoadLayout;

public class AlbumGridFragment extends Fragment implements AdapterView.OnItemClickListener, RequestListener {

    public static final String ARG_SRC = "src";

    public static final String ARG_CID = "cid";

    public static final String ARG_AID = "aid";

    private GridView gridView;

    private SearchRequest request;

    /**
     * pid is not used. The given list replaces any earlier data and gets a new adapter, and then
     * the loading layout switches to its content.
     */
    public void showAlbums(int pid, MovieDetailList datas) {
        this.data = datas;
        ImageTextAdapter albumAdapter = new ImageTextAdapter(getActivity(), datas);
        gridView.setAdapter(albumAdapter);
        gridView.setOnItemClickListener(this);
        loadLayout.showContent();
    }

    private MovieDetailList data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLayout = UiUtil.createLoadLayout(getActivity(), R.layout.fragment_player_album);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadLayout.setLayoutParams(params);
        loadLayout.setBackgroundResource(R.color.channel_bg);
        request = new SearchRequest(getActivity());

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle; a missing key yields null.
        String src = getArguments().getString(ARG_SRC);
        String cid = getArguments().getString(ARG_CID);
        String aid = getArguments().getString(ARG_AID);
        // The parameters are passed in the order src, aid, cid, which differs from the order in
        // which the keys are declared.
        request.setParams(src, aid, cid);
        request.setListener(this);
    }

    private PublicLoadLayout loadLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid is looked up in the layout built in onCreate, and the request starts on every
        // view creation, so recreating the view issues a new request.
        gridView = (GridView) loadLayout.findViewById(R.id.album_grid);
        request.start();
        return loadLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String videoType = data.get(position).getVideoType();
        String albumId = data.get(position).getAlbumId();
        String title = data.get(position).getTitle();
        String showName = data.get(position).getShowName();
        Bundle bundle = new Bundle();

        ChannelData channelInfo = new ChannelData();
        // Null fields become empty strings, so the ChannelData never holds nulls.
        channelInfo.setChannelName(albumId == null ? "" : albumId);
        channelInfo.setChannelSort(videoType == null ? "" : videoType);
        channelInfo.setChannelId(title == null ? "" : title);
        channelInfo.setChannelCover(showName == null ? "" : showName);
        bundle.putSerializable("album_data", channelInfo);

        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // The current activity is finished before the detail screen starts, so back navigation
        // from the detail screen does not return to this grid.
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void onPreRequest() {
        loadLayout.showLoading(false);
    }

    @Override
    public boolean onRequestFailed() {
        loadLayout.showRetry(false);
        return false;
    }

    @Override
    public void onRequestSuccess(int pid, com.letv.http.bean.LetvResponse response) {
        // The response is cast to MovieDetailList, so this request must deliver that type.
        showAlbums(pid, (MovieDetailList) response);
    }

}
