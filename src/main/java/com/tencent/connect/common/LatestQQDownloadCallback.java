/*
 * Receives the result of the app-info request started by LatestQQDownloadClickListener and reads
 * every field it needs through that listener. Each callback first closes the api's progress dialog
 * u_2 when one is showing. Cancel and error pass straight to the listener's own IUiListener.
 * Completion does not notify that listener: it pulls the package address from the JSON and opens
 * it in the listener's activity.
 */
package com.tencent.connect.common;

import android.content.Intent;
import android.net.Uri;

import com.tencent.a.a.d;

import org.json.JSONException;
import org.json.JSONObject;

class LatestQQDownloadCallback implements com.tencent.tauth.IUiListener
{
  final LatestQQDownloadClickListener clickListener;
  
  LatestQQDownloadCallback(LatestQQDownloadClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  public void onCancel()
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onCancel");
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    clickListener.listener.onCancel();
  }
  
  public void onComplete(Object response)
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onComplete =" + response);
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    // The cast expects a JSONObject response; any other type throws ClassCastException here.
    JSONObject json = (JSONObject)response;
    String url = null;
    try
    {
      // A missing key throws, and the catch leaves url null.
      url = json.getString("fixpackageurl");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // no download address in the response
    if (url == null) {
      return;
    }
    Uri uri = Uri.parse(url);
    // A VIEW intent lets the system choose an app that can handle the address.
    clickListener.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
  }
  
  public void onError(com.tencent.tauth.UiError error)
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onError =" + error.toString());
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    clickListener.listener.onError(error);
  }
}
