/*
 * Asks the server which favorite albums have updates and shows the answer on the main activity.
 * The background step builds a comma-joined title list from the activity's titleInfos. The success
 * path stores the returned ItemList, feeds its episodes into the title store and derives
 * categoryChanged. Every path then sets the menu controller's update flag. The no-data and
 * network-error paths instead check titleInfos directly for a changed title.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belviza.infinitemovies.model.ItemList;
import com.belviza.infinitemovies.model.StreamUrl;
import com.belviza.infinitemovies.model.TitleInfo;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.EpisodeMapParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.List;

class MainActivityCategoryLoadTask extends AsyncRequestTask {
    final MainActivity activity;

    public MainActivityCategoryLoadTask(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    public void applyCategories(int type, ItemList itemList) {
        this.activity.categories = itemList;
        // categoryChanged must be computed before the menu flag and the view visibility below read
        // it.
        this.activity.categoryChanged = this.hasChangedItems(itemList.getEpisodes());
        if(this.activity.menuController != null) {
            this.activity.menuController.setHasUpdate(this.activity.categoryChanged);
        }

        if(this.activity.categoryChanged) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }

        this.activity.emptyView.setVisibility(View.GONE);
    }

    public boolean hasChangedFavorites() {
        boolean changed = false;
        for(Object obj: this.activity.titleInfos) {
            TitleInfo titleInfo = (TitleInfo)obj;
            // TextUtils.equals treats two nulls as equal, so a title counts as changed when
            // exactly one side is null or the two differ. For example, display "A" with a null
            // original counts, while null with null does not.
            if(!android.text.TextUtils.equals(titleInfo.getDisplayTitle(), titleInfo.getOriginalTitle())) {
                changed = true;
                break;
            }
        }

        return changed;
    }

    /**
     * Updates the title store with every item, also past the first title that differs from its
     * original. A title where either side is null never counts as changed here.
     */
    public boolean hasChangedItems(List<StreamUrl> items) {
        boolean changed = false;
        for(int i = 0; i < items.size(); ++i) {
            StreamUrl mediaSource = items.get(i);
            // With no title store, every item is skipped and the method returns false.
            if(this.activity.titleStore != null) {
                this.activity.titleStore.update(mediaSource);
            } else {
                continue;
            }

            // The lookup key is the item's getSize() value, read after update has been given the
            // same item.
            TitleInfo titleInfo = this.activity.titleStore.find(mediaSource.getSize());
            String title = titleInfo.getDisplayTitle();
            String originTitle = titleInfo.getOriginalTitle();
            if(title != null && originTitle != null && !title.equals(originTitle)) {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public void dataNull(int type, String message) {
        super.dataNull(type, message);
        boolean changedFavorites = this.hasChangedFavorites();
        if(this.activity.menuController != null) {
            this.activity.menuController.setHasUpdate(changedFavorites);
        }

        // 0 and 8 are View.VISIBLE and View.GONE, so the view appears only when some favorite
        // title changed.
        this.activity.emptyView.setVisibility((changedFavorites ? 0 : 8));
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public ResponseHolder<ItemList> doInBackground() {
        List<String> episodeRequest = new ArrayList<>();
        int titleIndex = 0;
        // Example: titles with extras "1", "0" and null and short titles A, B and C give the
        // request list [B, C] and the query string "B,C".
        while(titleIndex < this.activity.titleInfos.size()) {
            if(!"1".equals(((TitleInfo)this.activity.titleInfos.get(titleIndex)).getExtra())) {
                episodeRequest.add(((TitleInfo)this.activity.titleInfos.get(titleIndex)).getShortTitle());
            }

            ++titleIndex;
        }

        // The parser receives the same title list that forms the query.
        String titlesStr = TextUtils.join(",", episodeRequest);
        return MoviesHttpApi.loadAlbumUpdate(new EpisodeMapParser(episodeRequest), titlesStr);
    }

    @Override
    public void netErr(int type, String message) {
        super.netErr(type, message);
        boolean changedFavorites = this.hasChangedFavorites();
        if(this.activity.menuController != null) {
            this.activity.menuController.setHasUpdate(changedFavorites);
        }

        this.activity.emptyView.setVisibility((changedFavorites ? 0 : 8));
    }

    @Override
    public void netNull() {
        super.netNull();
        // Unlike the other failure paths, this one updates only the menu flag and leaves emptyView
        // unchanged.
        boolean changedFavorites = this.hasChangedFavorites();
        if(this.activity.menuController != null) {
            this.activity.menuController.setHasUpdate(changedFavorites);
        }
    }

    @Override  // com.belviza.infinitemovies.request.AsyncRequestTask
    public void onPostExecute(int type, LetvResponse response) {
        // The response is cast to ItemList, and the success path relies on that type.
        this.applyCategories(type, ((ItemList)response));
    }
}
