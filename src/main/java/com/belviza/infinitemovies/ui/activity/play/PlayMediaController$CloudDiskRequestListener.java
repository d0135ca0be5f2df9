package com.belviza.infinitemovies.ui.activity.play;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.model.VideoInfoBean;
import com.belviza.infinitemovies.util.LogUtil2;
import com.belviza.infinitemovies.util.StringUtils;
import com.letv.pp.func.CdeHelper;

/**
 * Callback for the cloud play-url request. On success it plays the url at mCloudPlayPosition
 * through CDE, starting the CDE service first if it is not ready. Failures are only logged.
 */
public class PlayMediaController$CloudDiskRequestListener implements RequestCallback2<VideoInfoBean> {
   final PlayMediaController playMediaController;

   public PlayMediaController$CloudDiskRequestListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onPreRequest() {
   }

   @Override
   public void onRequestSuccess(int code, VideoInfoBean info) {
      // A null info, null labels or an empty label list goes to the decoder switch below, and only
      // when mCurrCloudType is "1".
      if(info != null && info.getLabels() != null && info.getLabels().size() > 0) {
         this.playMediaController.mCloudPlayUrls = info.getLabels();
         // A position past the end of the list does nothing: no playback and no retry.
         if(this.playMediaController.mCloudPlayPosition < this.playMediaController.mCloudPlayUrls.size()) {
            String cloudPlayUrl = (String)this.playMediaController.mCloudPlayUrls.get(this.playMediaController.mCloudPlayPosition);
            CdeHelper cdeHelper = this.playMediaController.mCDEManager.getCdeHelper();
            if(cdeHelper.isReady()) {
               LogUtil2.error("PlayMediaController", "!!!!!!!CDE\u670d\u52a1\u662f\u542f\u52a8\u7684");
               String playUrl = "";
               if(!TextUtils.isEmpty(cloudPlayUrl)) {
                  // mInSiteRetryTime is reset to 3 whenever a non-empty cloud url is about to be
                  // played.
                  this.playMediaController.mInSiteRetryTime = 3;
                  LogUtil2.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!request cloud play data sucess and cloudPlayUrl is " + cloudPlayUrl);
                  LogUtil2.error("dev", "cloud cde called and cur uuid " + this.playMediaController.bigDataPlayReporter.getUuid());
                  this.playMediaController.bigDataPlayReporter.onCloudCdePlay();
                  LogUtil2.error("dev", "!!!!!!!!!!!!!!!!!!!!!before addPlatCode cloudPlayUrl is " + cloudPlayUrl);
                  String uuid = this.playMediaController.bigDataPlayReporter.getUuid();
                  String cloudId = this.playMediaController.mPlayEpisode.getCloudId();
                  LogUtil2.error("dev", "!!!!!!!!!!!!!!uuid is " + uuid + " and cloudid is " + cloudId);
                  LogUtil2.error("dev", "!!!!!!!!!!!!!!mid is " + this.playMediaController.mPlayEpisode.getMid() + " and vid is " + this.playMediaController.mPlayEpisode.getVid() + " and gvid is " + this.playMediaController.mPlayEpisode.getGvid());
                  // The linkshell url below is built from the url returned by addPlatCode, not
                  // from the raw cloud url.
                  String platCodeUrl = PlayerUtils.addPlatCode(cloudPlayUrl, uuid, cloudId);
                  LogUtil2.error("dev", "!!!!!!!!!!!!!!!!!!!!!after addPlatCode cloudPlayUrl is " + platCodeUrl);
                  // mLinkShellUrl is kept on the controller, and the play url is derived from it.
                  this.playMediaController.mLinkShellUrl = cdeHelper.getLinkshellUrl(platCodeUrl);
                  LogUtil2.error("dev", "$$$$$$$$mLinkShellUrl$$$$$$" + this.playMediaController.mLinkShellUrl);
                  playUrl = cdeHelper.getPlayUrl(this.playMediaController.mLinkShellUrl);
               }

               // Playback starts only when a non-blank play url came back. An empty cloudPlayUrl
               // leaves playUrl at its initial value.
               if(!StringUtils.isBlank(playUrl)) {
                  LogUtil2.error("dev", "云盘cdeurl-----------" + playUrl);
                  this.playMediaController.doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, playUrl);
               }
            } else {
               // CDE not ready yet: wait for the ready broadcast and start it
               this.playMediaController.mCdeStatusReiver = new PlayMediaController$CDEStatusReceiver(this.playMediaController);
               // The receiver is registered before startCde, so a ready broadcast sent right after
               // the start still reaches it.
               this.playMediaController.mSelfOwnActivity.registerReceiver(this.playMediaController.mCdeStatusReiver, new IntentFilter("com.letv.pp.action.cde_ready"));
               this.playMediaController.mCDEManager.startCde();
            }
         }
      } else if("1".equals(this.playMediaController.mCurrCloudType)) {
         // no cloud urls: switch decoder and request again
         PlayDecodeMananger.setmNeedSysDecoder(!PlayDecodeMananger.ismNeedSysDecoder());
         // This static field changes the player type for every later play, not just this request.
         PlayerUtils.DEFAULT_PLAYER_TYPE = PlayDecodeMananger.getCurrPlayerType();
         // The cloud request is repeated only if changePlayer reports success. Otherwise nothing
         // further happens.
         if(this.playMediaController.changePlayer(PlayerUtils.DEFAULT_PLAYER_TYPE)) {
            this.playMediaController.requestCloudPlay(PlayDecodeMananger.getCloudSourceType());
         }
      }

   }

   @Override
   public boolean onRequestFailed() {
      LogUtil2.error("PlayMediaController", "!!!!!!!!!!!!!!!!!!!!!request cloud play data failed and reason maybe is user click too much in one minute!!!!!!!!!!!!!!!!!!!!!");
      // The failure is only logged. No fallback play is attempted here.
      return false;
   }
}
