/*
 * Switches from native playback to the web page version. A tap opens PlayActivityFroWebView with
 * the episode URL, the video name and the play data's picture under the key site. It then finishes
 * the current activity, so going back does not return to it.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Intent;
import android.view.View;

/*展示webview */

class OpenWebViewClickListener implements View.OnClickListener {

        final PlayMediaController owner;

        OpenWebViewClickListener(PlayMediaController controller) {
               owner = controller;
        }


        @Override
        public void onClick(View v) {
               Intent webviewIntent = new Intent(owner.mSelfOwnActivity, PlayActivityFroWebView.class);
               webviewIntent.putExtra("url", owner.mPlayEpisode.getUrl());
               webviewIntent.putExtra("title", owner.mVideoName);
               webviewIntent.putExtra("site", owner.mPlayData.getPic());
               owner.mSelfOwnActivity.startActivity(webviewIntent);
               owner.mSelfOwnActivity.finish();
        }
 }
