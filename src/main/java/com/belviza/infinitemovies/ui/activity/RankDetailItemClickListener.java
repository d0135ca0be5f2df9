package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class RankDetailItemClickListener implements AdapterView.OnItemClickListener {
    final RankDetailActivity activity;

    RankDetailItemClickListener(RankDetailActivity rankDetailActivity) {
        this.activity = rankDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes rankInfo items, which must match the grid adapter.
        // RankParser keeps a rank entry's aid in pic and its name in aid.
        String aid = this.activity.rankInfo.getItems().get(position).getPic();
        String name = this.activity.rankInfo.getItems().get(position).getAid();
        String subId = this.activity.rankInfo.getItems().get(position).getType();
        // The two trailing arguments are passed as empty strings.
        VideoDetailActivity.launch(this.activity, aid, subId, name, "", "");
    }
}
