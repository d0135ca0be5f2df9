/*
 * Dispatches the play screen's timed messages to the owner controller by their what code. Code 0
 * is the periodic tick: it shows the network rate and, once playback is prepared, refreshes the
 * seek bar. It also runs the buffer check at most once per three-second window set up with code 2,
 * and starts repeated play-time reporting after SECOND_TIME. Code 1 hides the controls and the
 * lock button, and 3 closes the gesture popup and schedules 1. Code 180 sends a play-time report,
 * 300 hands the sniffer parameter to the page script in mWebView, and 310 shows the total
 * duration.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.os.Handler;
import android.os.Message;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

// 播放控制消息处理
class MessageHandler extends Handler {

        final PlayMediaController owner;

        MessageHandler(PlayMediaController controller) {
               super();
               owner = controller;
        }

        @Override
        public void handleMessage(Message msg) {
               super.handleMessage(msg);
               switch (msg.what) {
                  case 1:
                         owner.dissMissMediaControll();// 自动隐藏控制台
                         owner.setLockScreenVisibile(false);
                         break;
                  case 2:
                         // Re-arms the buffer check that the tick switched off.
                         owner.mIsNeddJudgeBuffer = true;
                         break;
                  case 3:
                         if (owner.mGestureHandle != null) {
                               owner.mGestureHandle.dismissGesturePopupWindow();
                         }
                         // Once the gesture popup is gone, the controls hide 5000 ms later.
                         owner.mHandler.sendEmptyMessageDelayed(1, 5000);
                         break;
                  case 4:
                         owner.setMediaControllerTopVisibile(true);
                         owner.setChangeClarityVisibile(true);
                         break;
                  case 0:
                         owner.showNetRate();
                         if (owner.mIsPrepared) {
                               owner.refreshPlaySeekBar();// 刷新时间
                               // Local files never go through the buffer check.
                               if (owner.mIsNeddJudgeBuffer && !owner.mIsPlayLocalUrl) {
                                  owner.executeBufferLogic();
                                  // Any pending 2 is dropped first, so only one window is open at
                                  // a time. For example, a tick at 10 s runs the check, and no
                                  // further check happens until 2 arrives at 13 s.
                                  owner.mHandler.removeMessages(2);
                                  owner.mHandler.sendEmptyMessageDelayed(2, 3000);// 三秒后再发消息，三秒内不检测缓存
                                  owner.mIsNeddJudgeBuffer = false;
                               }
                               // Runs at most once, because isSecondReport is set inside. It also
                               // needs the first report to be done, and it is skipped for cloud
                               // playback.
                               if (System.currentTimeMillis() - owner.play_start >= PlayMediaController.SECOND_TIME &&
                                           owner.isFirstReport && !owner.isSecondReport && !owner.isCloud) {
                                  owner.pt = 60;
                                  owner.playTimeReportTask(owner.pt, 0);
                                  owner.isSecondReport = true;// 打开循环
                                  owner.circleReport(PlayMediaController.INTERVAL_TIME);
                               }
                         }
                         break;
                  case 300:
                         LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!!!开始执行劫流逻辑");
                         owner.mWebView.clearCache(true);
                         LogUtil.error(AppConstants.TAG, "　js send params : " + owner.mSnifferParamter);
                         // String.valueOf turns a null parameter into the text null. Escaping
                         // keeps quotes or backslashes in the value from ending the single-quoted
                         // script literal.
                         owner.mWebView.loadUrl("javascript:TestJavaScriptInterface.startFunction(dealWithRequest('" +
                                     escapeJsString(String.valueOf(owner.mSnifferParamter)) + "'));");
                         break;
                  case 5:
                         if (owner.mSelectList != null) {
                               owner.mSelectList.onRefreshComplete();
                               owner.setListMode();
                         }
                         break;
                  case 180:
                         if (owner.mIsPrepared) {
                               // Non-cloud playback reports 180 and cloud playback reports 60.
                               if (!owner.isCloud) {
                                  owner.pt = 180;
                               } else {
                                  owner.pt = 60;
                               }
                               owner.playTimeReportTask(owner.pt, 0);
                         }
                         break;
                  case 310:
                         // Sent by the piece loaders each time mDuration changes, so the total
                         // label follows the running sum.
                         owner.mTotalTime.setText(PlayerUtils.toStringTime((int) owner.mDuration));
                         break;
                  default:
                         break;
               }
        }

        private static String escapeJsString(String value) {
               StringBuilder sb = new StringBuilder(value.length());
               for (int i = 0; i < value.length(); i++) {
                  char c = value.charAt(i);
                  if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                         sb.append(c);
                  } else {
                         sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
                  }
               }
               return sb.toString();
        }
 }
