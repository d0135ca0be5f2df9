/*
 * Forwards an episode tap from the grid or list to onEpisodeClick; startPlay later uses the
 * position directly as an episode index.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final EpisodeFragment fragment;

    EpisodeItemClickListener(EpisodeFragment episodeFragment) {
        fragment = episodeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onEpisodeClick(position);
    }
}
