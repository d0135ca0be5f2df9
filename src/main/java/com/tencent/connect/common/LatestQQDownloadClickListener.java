/*
 * Click handler for a prompt dialog that fetches a download address. It closes the prompt, shows a
 * progress message through the api, and sends a GET request. LatestQQDownloadCallback handles the
 * result and closes that progress dialog.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.d.i;
import com.tencent.d.r;
import com.tencent.open.ai;
import com.tencent.open.ap;

class LatestQQDownloadClickListener
  implements View.OnClickListener
{
  final a_2 api;
  final ai dialog;
  final Activity activity;
  final Bundle params;
  final com.tencent.tauth.IUiListener listener;
  final Activity urlActivity;
  
  LatestQQDownloadClickListener(a_2 api, ai dialog, Activity activity, Bundle params, com.tencent.tauth.IUiListener listener, Activity urlActivity)
  {
    this.api = api;
    this.dialog = dialog;
    this.activity = activity;
    this.params = params;
    this.listener = listener;
    this.urlActivity = urlActivity;
  }
  
  public void onClick(View v)
  {
    dialog.dismiss();
    api.a(activity, "", "正在获取下载地址...");
    // The caller's Bundle is changed in place, so these keys remain in it after the request.
    params.putString("getinfo_mask", "1");
    ap requestListener = new ap(new LatestQQDownloadCallback(this));
    params.putString("appid", "YOUR_APP_ID");
    // The address comes from r.a() for urlActivity; the request runs against api.i_2 and api.j.
    i.a(api.i_2, api.j, r.a().a(urlActivity, "https://fusion.qq.com/cgi-bin/qzapps/mapp_getappinfo.cgi"), params, "GET", requestListener);
  }
}
