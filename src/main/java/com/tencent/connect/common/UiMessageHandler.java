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
  
  UiMessageHandler(MessageForwardListener paramMessageForwardListener, Looper paramLooper, a_2 paramApi)
  {
    super(paramLooper);
    forwardListener = paramMessageForwardListener;
    api = paramApi;
  }
  
  /**
   * Runs on the looper given at construction. For what 0, obj must be a JSONObject; otherwise it
   * must be a String, possibly null, matching what MessageForwardListener posts.
   */
  public void handleMessage(Message paramMessage)
  {
    // 0 carries the result, anything else is an error code
    if (paramMessage.what == 0)
    {
      forwardListener.listener.onComplete((JSONObject)paramMessage.obj);
      return;
    }
    forwardListener.listener.onError(new com.tencent.tauth.UiError(paramMessage.what, (String)paramMessage.obj, null));
  }
}
