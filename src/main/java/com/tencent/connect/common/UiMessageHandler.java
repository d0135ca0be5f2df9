/*
 * Main-thread end of MessageForwardListener. It runs on the looper it is given and reads the
 * forwarding listener's current IUiListener at delivery time. It calls onComplete for code 0; any
 * other code becomes a UiError.
 */
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

class UiMessageHandler
  extends Handler
{
  final MessageForwardListener forwardListener;
  final a_2 api;
  
  UiMessageHandler(MessageForwardListener forwardListener, Looper looper, a_2 api)
  {
    super(looper);
    this.forwardListener = forwardListener;
    this.api = api;
  }
  
  public void handleMessage(Message msg)
  {
    // 0 carries the result, anything else is an error code
    if (msg.what == 0)
    {
      forwardListener.listener.onComplete((JSONObject)msg.obj);
      return;
    }
    // The code is passed on unchanged, obj must be a String or null, and the detail is always
    // null.
    forwardListener.listener.onError(new com.tencent.tauth.UiError(msg.what, (String)msg.obj, null));
  }
}
