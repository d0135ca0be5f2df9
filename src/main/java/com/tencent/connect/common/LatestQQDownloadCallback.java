package com.tencent.connect.common;

import android.content.Intent;
import android.net.Uri;

import com.tencent.a.a.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the app-info reply. Every outcome first dismisses api.u_2 if it is set.
 */
class LatestQQDownloadCallback implements com.tencent.tauth.IUiListener
{
  final LatestQQDownloadClickListener clickListener;
  
  LatestQQDownloadCallback(LatestQQDownloadClickListener paramLatestQQDownloadClickListener)
  {
    clickListener = paramLatestQQDownloadClickListener;
  }
  
  public void onCancel()
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onCancel");
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    clickListener.listener.onCancel();
  }
  
  /**
   * Unlike onCancel and onError, this never calls the caller's listener. When there is no address,
   * it simply returns.
   */
  public void onComplete(Object paramObject)
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onComplete =" + paramObject);
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    // Throws ClassCastException if the result is not a JSONObject.
    JSONObject localJSONObject = (JSONObject)paramObject;
    String str = null;
    try
    {
      // A missing key throws, and the catch leaves str null.
      str = localJSONObject.getString("fixpackageurl");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // no download address in the response
    if (str == null) {
      return;
    }
    Uri localUri = Uri.parse(str);
    clickListener.activity.startActivity(new Intent("android.intent.action.VIEW", localUri));
  }
  
  public void onError(com.tencent.tauth.UiError paramError)
  {
    d.b(a_2.v, "-->handleDownloadLastestQQ onError =" + paramError.toString());
    if (clickListener.api.u_2 != null) {
      clickListener.api.u_2.dismiss();
    }
    clickListener.listener.onError(paramError);
  }
}
