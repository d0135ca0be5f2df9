/*
 * Shows a program's episodes and starts playback of a tapped one. The program detail comes from
 * the host VideoDetailActivity, and onCreateView picks a grid or list layout and routes taps
 * through EpisodeItemClickListener to onEpisodeClick. That method checks the network kind: wifi
 * goes straight to playOrVerify, while mobile networks first show a dialog whose listeners set or
 * clear the activity's 3G play flag. playOrVerify gives LiteAppManager the first chance to play;
 * otherwise startPlay launches PlayActivitySelfOwn, passing the flag and then clearing it.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belviza.infinitemovies.adapter.EpisodeGridAdapter;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;
import com.belviza.infinitemovies.util.LiteAppManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.view.NoScrollGridView;
import com.belviza.infinitemovies.view.NoScrollListView;

public class EpisodeFragment extends Fragment {
    private NoScrollGridView gridView;
    private NoScrollListView listView;
    /**
     * Set in onAttach only when the host is a VideoDetailActivity. onCreateView, the dialog
     * listeners and startPlay all dereference it, so the fragment must be attached to one.
     */
    VideoDetailActivity activity;
    /**
     * Only one of adapter and listAdapter is created per view: adapter for the grid layout,
     * listAdapter for the list layout. refreshData relies on this to update whichever one exists.
     */
    public ListAdapter adapter;
    public EpisodeGridAdapter listAdapter;
    private ProgramDetail videoData;

    void onEpisodeClick(int pos) {
        // No network shows an error toast and wifi plays at once. Mobile networks ask for
        // confirmation first, and any other value does nothing.
        switch (NetworkUtils.getNetworkKind()) {
            case NetworkUtils.NETWORK_NONE:
                ToastUtil.showShortToast(getActivity(),
                        com.belviza.infinitemovies.R.string.net_error_tip);
                break;
            case NetworkUtils.NETWORK_WIFI:
                playOrVerify(pos);
                break;
            case NetworkUtils.NETWORK_MOBILE:
                showConfirmDialog(pos);
                break;
            case NetworkUtils.NETWORK_MOBILE_4G:
                showConfirmDialog(pos);
                break;
        }
    }

    private void showConfirmDialog(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(com.belviza.infinitemovies.R.string.proceed_play,
                new PlayConfirmListener(this, pos));

        // 设置对话框标题
        builder.setTitle(com.belviza.infinitemovies.R.string.playAlertTitle);
        builder.setMessage(com.belviza.infinitemovies.R.string.playAlertMsg);
        builder.setOnKeyListener(new DialogKeyListener(this));
        builder.setNegativeButton(com.belviza.infinitemovies.R.string.cancel,
                new DialogCancelListener(this));
        AlertDialog dialog = builder.create();
        if (dialog != null && !dialog.isShowing()) {
            // Because outside touches no longer close the dialog, the buttons and the Back key
            // (handled by DialogKeyListener) are the only ways out, and each of them decides the
            // 3G flag before closing.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    void playOrVerify(int position) {

        if (!LiteAppManager.getInstance().tryPlayLiteApp(activity, videoData, position, true)) {
            startPlay(position);
        }
    }

    private void startPlay(int pos) {
        // pos is the adapter position, used directly as an index into the program's episodes,
        // which are cast to VideoItem.
        VideoItem videoItem = (VideoItem) videoData.getEpisodes().get(pos);

        PlayEntry entry = activity.getHistoryRecord();

        // A history entry that names a different episode or program is rewritten to the tapped one
        // with its duration reset to 0, so an old offset is not carried over. For example, an
        // entry with cid 3 and a tap on porder 5 ends with cid 5 and duration 0, while a matching
        // entry keeps its duration. A null entry is passed on as null.
        if (entry != null && (!videoItem.getPorder().equals(entry.getCid())
                || !videoData.getTag().equals(entry.getVid()))) {
            entry.setDuration(0);
            entry.setCid(videoItem.getPorder());
            entry.setVid(videoData.getTag());
        }

        Intent intent = new Intent(getActivity(), PlayActivitySelfOwn.class);
        Bundle bundle = new Bundle();
        VideoDetail detail = new VideoDetail(videoData, videoItem.getPorder(), entry,
                "history");
        detail.setChannel(videoData.getTags());
        detail.setSourceId(videoData.getTitle());
        bundle.putSerializable("play_data", detail);
        // The flag is copied into the extras before it is cleared below, so only this launch sees
        // a confirmed mobile play.
        bundle.putBoolean("3G_play", activity.isPlay3G());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        activity.setPlay3G(false);
    }

    public void refreshData() {
        // When onAttach left activity null, it is taken from getActivity(). getAlbumDetail must
        // then return non-null, or the adapter update throws.
        if (activity == null) {
            activity = (VideoDetailActivity) getActivity();
        }
        videoData = activity.getAlbumDetail();
        if (adapter != null) {
            ((EpisodeGridAdapter) adapter).setEpisodes(videoData.getEpisodes());
        } else if (listAdapter != null) {
            listAdapter.setEpisodes(videoData.getEpisodes());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof VideoDetailActivity) {
            this.activity = (VideoDetailActivity) activity;
            videoData = this.activity.getAlbumDetail();
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.debug("DetailFragment", "episodes onCreateView");
        videoData = activity.getAlbumDetail();
        // Without a program detail no episode view is built, and the parent's default of null is
        // returned.
        if (videoData == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = null;
        // Keywords "1" or "3" select the grid layout, and every other value uses the list layout.
        // Both layouts use EpisodeGridAdapter and the same click listener.
        if (videoData.getKeywords().equals("1")
                || videoData.getKeywords().equals("3")) {
            view = inflater.inflate(com.belviza.infinitemovies.R.layout.fragment_episode_grid, container,
                    false);
            gridView = (NoScrollGridView) view.findViewById(com.belviza.infinitemovies.R.id.episode_grid);
            adapter = new EpisodeGridAdapter(getActivity(), videoData.getEpisodes());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new EpisodeItemClickListener(this));
        } else {
            view = inflater.inflate(com.belviza.infinitemovies.R.layout.fragment_episode_list, container,
                    false);
            listView = (NoScrollListView) view.findViewById(com.belviza.infinitemovies.R.id.episode_list);
            listAdapter = new EpisodeGridAdapter(getActivity(), videoData.getEpisodes());
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new EpisodeItemClickListener(this));
        }
        return view;
    }


}
