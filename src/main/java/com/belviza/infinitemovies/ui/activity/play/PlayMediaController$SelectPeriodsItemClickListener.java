package com.belviza.infinitemovies.ui.activity.play;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.belviza.infinitemovies.model.LocalVideoEpisode;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Switches episodes from the select list. Tapping the current one does nothing. Otherwise it ends
 * the old play report, starts a new one and plays the picked item.
 */
public class PlayMediaController$SelectPeriodsItemClickListener implements AdapterView.OnItemClickListener {
   final PlayMediaController playMediaController;

   public PlayMediaController$SelectPeriodsItemClickListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Adapter adapter = parent.getAdapter();
      int size = 0;
      // a header row shifts the item positions by one
      boolean hasHeader = adapter instanceof HeaderViewListAdapter;
      // Returns early when the tapped row is already playing. For example, with a header, position
      // 3 matches mVideoPosition 2.
      positionChanged: {
         if(hasHeader) {
            if(position - 1 != this.playMediaController.mVideoPosition) {
               break positionChanged;
            }
         } else if(position != this.playMediaController.mVideoPosition) {
            break positionChanged;
         }

         return;
      }

      // mVideoPosition holds the data index, so the header offset is subtracted.
      this.playMediaController.mVideoPosition = position;
      if(adapter instanceof HeaderViewListAdapter) {
         this.playMediaController.mVideoPosition--;
      }

      this.playMediaController.setSelectLayoutVisibile(false);
      this.playMediaController.setSelectClickable(false);
      this.playMediaController.executeChangePrepared();
      LogUtil2.error("dev", "SelectPeriods select called and cur uuid " + this.playMediaController.bigDataPlayReporter.getUuid());
      // The old report is ended before the new one starts, and both happen before the new item is
      // played.
      this.playMediaController.bigDataPlayReporter.endCurrentPlayReport();
      this.playMediaController.bigDataPlayReporter.startNewPlayReport();
      if(!this.playMediaController.mIsPlayLocalUrl) {
         size = this.playMediaController.mPlayData.getPorderList().size();
         // getItem takes the raw position, because HeaderViewListAdapter itself skips the header
         // rows.
         VideoItem item = (VideoItem)adapter.getItem(position);
         this.playMediaController.initSniffRepeortData(this.playMediaController.mPlayData, item);
         this.playMediaController.executeCommonPlay(item);
      } else {
         if(this.playMediaController.mLocalPlayLists != null) {
            size = this.playMediaController.mLocalPlayLists.size();
         }

         LocalVideoEpisode localItem = (LocalVideoEpisode)adapter.getItem(position);
         this.playMediaController.executeLocalPlayLogic(localItem);
      }

      // size is the episode count of the current source, or 0 when the local list is null. The
      // next and previous states depend on it.
      this.playMediaController.setNextState(size);
      this.playMediaController.setPreState(size);
   }
}
