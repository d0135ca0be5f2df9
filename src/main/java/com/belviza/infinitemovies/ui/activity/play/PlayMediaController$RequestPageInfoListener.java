package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.model.EpisodeList;
import com.belviza.infinitemovies.model.VideoItem;

/**
 * Loads one page of episodes into the select list. After a plain load it plays the episode at
 * mVideoPosition. After a pull-to-refresh it only ends the refresh.
 */
class PlayMediaController$RequestPageInfoListener implements RequestCallback2<EpisodeList> {
   final PlayMediaController playMediaController;

   PlayMediaController$RequestPageInfoListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onPreRequest() {
   }

   @Override
   public void onRequestSuccess(int code, EpisodeList episodeList) {
      // Null or empty results are ignored, and mCurrPage keeps the page already moved to, unlike
      // on the failure path.
      if(episodeList != null && episodeList.getEpisodes() != null && episodeList.getEpisodes().size() > 0) {
         if(this.playMediaController.mSelectList != null) {
            this.playMediaController.mEpisodes = episodeList.getEpisodes();
            this.playMediaController.setSelectListData();
            if(!this.playMediaController.mSelectList.isRefreshing()) {
               // mVideoPosition must be a valid index into mPorderList here.
               VideoItem episode = this.playMediaController.findEpisodeByPorder((String)this.playMediaController.mPorderList.get(this.playMediaController.mVideoPosition));
               this.playMediaController.executeCommonPlay(episode);
            } else {
               this.playMediaController.mSelectList.onRefreshComplete();
            }
         }
      }

   }

   @Override
   public boolean onRequestFailed() {
      if(this.playMediaController.mSelectList != null && this.playMediaController.mSelectList.isRefreshing()) {
         this.playMediaController.mSelectList.onRefreshComplete();
      }

      // undo the page change made before the request
      if("first".equals(this.playMediaController.mCurrOrder)) {
         PlayMediaController controller = this.playMediaController;
         // "first" comes from a refresh that lowered mCurrPage by one, and "end" from a load-more
         // that raised it.
         controller.mCurrPage++;
      } else if("end".equals(this.playMediaController.mCurrOrder)) {
         PlayMediaController controller = this.playMediaController;
         controller.mCurrPage--;
      }

      return false;
   }
}
