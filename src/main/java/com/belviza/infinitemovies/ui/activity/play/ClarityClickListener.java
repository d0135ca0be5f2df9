/*
 * Handles taps on the three clarity buttons. Each branch first closes the clarity popup if it is
 * showing. Only when the chosen video code differs from owner.letvVideoCode does it go on to
 * several steps: store the new code, save the current play position in mCurrPlayTime, tell the
 * reporter about the change with a clarity code, reset the retry counter and call
 * executeClarityChangePlay. Tapping the clarity already in use only closes the popup.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.LogUtil;

/*清晰度切换的点击事件*/

class ClarityClickListener implements View.OnClickListener {

        /**
         * Controller whose clarity code, play position, reporter and retry counter this listener
         * changes.
         */
        final PlayMediaController owner;

        ClarityClickListener(PlayMediaController controller) {
               owner = controller;
        }


        @Override
        public void onClick(View v) {
               switch (v.getId()) {
                  case R.id.btn_magic:
                         // The popup is closed before the equality check, so a tap on the current
                         // clarity still dismisses it.
                         if (owner.mClarityPopupWindow != null && owner.mClarityPopupWindow.getPopupWindow().isShowing()) {
                               owner.mClarityPopupWindow.getPopupWindow().dismiss();
                         }
                         // equals is called on letvVideoCode, so that field must be non-null when
                         // a button is tapped.
                         if (!owner.letvVideoCode.equals("252022")) {
                               owner.letvVideoCode = "252022";
                               // Read from the current player while it still holds the old stream,
                               // before executeClarityChangePlay replaces it.
                               owner.mCurrPlayTime = owner.getCurrPosition();
                               LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!切至高清 cur playPos is " +
                                           owner.mCurrPlayTime);
                               owner.bigDataPlayReporter.onClarityChange();
                               owner.bigDataPlayReporter.setClarityCode("163");
                               // Resetting to zero lets RetryRunnable make its full three retries
                               // for the newly chosen clarity.
                               owner.mInSiteRetryTime = 0;
                               owner.executeClarityChangePlay();
                         }
                         break;
                  case R.id.btn_flow:
                         if (owner.mClarityPopupWindow != null && owner.mClarityPopupWindow.getPopupWindow().isShowing()) {
                               owner.mClarityPopupWindow.getPopupWindow().dismiss();
                         }
                         // Same steps as the first case, with video code 252021 and reporter
                         // clarity code 162.
                         if (!owner.letvVideoCode.equals("252021")) {
                               owner.letvVideoCode = "252021";
                               owner.mCurrPlayTime = owner.getCurrPosition(); // 获取当前播放时间
                               LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!切至标清 cur playPos is " +
                                           owner.mCurrPlayTime);
                               owner.bigDataPlayReporter.onClarityChange();
                               owner.bigDataPlayReporter.setClarityCode("162");
                               owner.mInSiteRetryTime = 0;
                               owner.executeClarityChangePlay();
                         }
                         break;
                  case R.id.btn_writer:
                         if (owner.mClarityPopupWindow != null && owner.mClarityPopupWindow.getPopupWindow().isShowing()) {
                               owner.mClarityPopupWindow.getPopupWindow().dismiss();
                         }
                         // Same steps again, with video code 252009 and reporter clarity code 161.
                         if (!owner.letvVideoCode.equals("252009")) {
                               owner.letvVideoCode = "252009";
                               owner.mCurrPlayTime = owner.getCurrPosition();
                               LogUtil.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!切至流畅 cur playPos is " +
                                           owner.mCurrPlayTime);
                               owner.bigDataPlayReporter.onClarityChange();
                               owner.bigDataPlayReporter.setClarityCode("161");
                               owner.mInSiteRetryTime = 0;
                               owner.executeClarityChangePlay();
                         }
                         break;
               }
        }
 }
