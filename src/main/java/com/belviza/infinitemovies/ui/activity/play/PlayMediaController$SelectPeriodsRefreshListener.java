package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.listener.RefreshListener;
import com.belviza.infinitemovies.util.LogUtil2;

import java.util.ArrayList;

/**
 * Pull-to-refresh loads the previous page and load-more loads the next. At either end it only
 * posts message 5 after 50 ms.
 */
class PlayMediaController$SelectPeriodsRefreshListener extends RefreshListener {
   final PlayMediaController playMediaController;

   PlayMediaController$SelectPeriodsRefreshListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   protected void onLoadMoreData() {
      ArrayList<String> porderList = this.playMediaController.mPlayData.getPorderList();
      // A null porderList makes load-more do nothing, not even message 5.
      if(porderList != null) {
         int size = porderList.size();
         int endPage = this.playMediaController.getCurrPage(size - 1);
         StringBuilder message = new StringBuilder();
         boolean isEndPage;
         if(this.playMediaController.mCurrPage == endPage) {
            isEndPage = true;
         } else {
            isEndPage = false;
         }

         LogUtil2.error("PlayMediaController", message.append("!!!!!!onLoadMoreData!!!!!!mCurrPage == endPage!!!!!").append(isEndPage).toString());
         if(this.playMediaController.mCurrPage == endPage) {
            this.playMediaController.mHandler.sendEmptyMessageDelayed(5, 50L);
         } else {
            int currPage = this.playMediaController.mCurrPage;
            PlayMediaController controller = this.playMediaController;
            int nextPage = currPage + 1;
            // mCurrPage is moved before the request. The page listener undoes the move on failure,
            // using the "end" or "first" tag.
            controller.mCurrPage = nextPage;
            this.playMediaController.requestPageInfos("end");
         }
      }

   }

   @Override
   protected void onRefreshData() {
      // Page 1 is the first page, so refreshing there requests nothing.
      if(this.playMediaController.mCurrPage == 1) {
         this.playMediaController.mHandler.sendEmptyMessageDelayed(5, 50L);
      } else {
         int currPage = this.playMediaController.mCurrPage;
         PlayMediaController controller = this.playMediaController;
         int previousPage = currPage - 1;
         controller.mCurrPage = previousPage;
         this.playMediaController.requestPageInfos("first");
      }
   }
}
