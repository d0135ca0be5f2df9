package com.belviza.infinitemovies.ui.activity.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// CDE就绪后按站点开始播放流程
class CdeStatusReceiver extends BroadcastReceiver {

        final PlayMediaController owner;

        CdeStatusReceiver(PlayMediaController playmediacontroller) {
               super();
               owner = playmediacontroller;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
               if (intent != null) {
                  String action = intent.getAction();
                  if ("com.letv.pp.action.cde_ready".equals(action)) {
                         // Unregisters first so a repeated ready broadcast cannot start playback
                         // twice.
                         owner.unRegisterReceiver();
                         // isCloud is set before either process starts, because the time reports
                         // read it.
                         if (!PlayerUtils.SITE_CLOUDDISK.equals(owner.mPlayData.getSite())) {
                               owner.isCloud = false;
                               owner.executeInSiteProcess();
                         } else {
                               owner.isCloud = true;
                               owner.executeOutSiteProcess();
                         }
                  }
               }
        }
 }
