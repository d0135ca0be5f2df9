package com.tencent.connect.common;

import android.os.Handler;
import android.os.Message;

import com.tencent.d.o;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes request results to the main thread: what is 0 with the JSON result,
 * or a negative error code with the exception message.
 */
public class MessageForwardListener
  implements com.tencent.tauth.a_2
{
  /**
   * Codes used: -2 IO, -3 bad URL, -4 JSON, -6 any other exception, -7 connect timeout, -8 socket
   * timeout, -9 for l, -10 for o.
   */
  final a_2 api;
  com.tencent.tauth.IUiListener listener;
  private Handler handler;
  
  public MessageForwardListener(a_2 paramApi, com.tencent.tauth.IUiListener paramListener)
  {
    api = paramApi;
    listener = paramListener;
    // Bound to the main looper, so listener callbacks run on the UI thread no matter which thread
    // the request finishes on.
    handler = new UiMessageHandler(this, paramApi.j.getMainLooper(), paramApi);
  }
  
  public void a(JSONObject paramJSONObject)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramJSONObject;
    localMessage.what = 0;
    handler.sendMessage(localMessage);
  }
  
  public void a(ConnectTimeoutException paramConnectTimeoutException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramConnectTimeoutException.getMessage();
    localMessage.what = -7;
    handler.sendMessage(localMessage);
  }
  
  /**
   * This is the catch-all for code -6. Overloads are chosen by the caller's static type, so a
   * subclass passed as Exception lands here, not in its own method.
   */
  public void a(Exception paramException)
  {
    Message localMessage = handler.obtainMessage();
    // getMessage() may return null, so the listener can get an error with no text.
    localMessage.obj = paramException.getMessage();
    localMessage.what = -6;
    handler.sendMessage(localMessage);
  }
  
  public void a(com.tencent.d.l paramHttpException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramHttpException.getMessage();
    localMessage.what = -9;
    handler.sendMessage(localMessage);
  }
  
  public void a(IOException paramIOException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramIOException.getMessage();
    localMessage.what = -2;
    handler.sendMessage(localMessage);
  }
  
  public void a(JSONException paramJSONException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramJSONException.getMessage();
    localMessage.what = -4;
    handler.sendMessage(localMessage);
  }
  
  public void a(MalformedURLException paramMalformedURLException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramMalformedURLException.getMessage();
    localMessage.what = -3;
    handler.sendMessage(localMessage);
  }
  
  public void a(o paramNetworkException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramNetworkException.getMessage();
    localMessage.what = -10;
    handler.sendMessage(localMessage);
  }
  
  public void a(SocketTimeoutException paramSocketTimeoutException)
  {
    Message localMessage = handler.obtainMessage();
    localMessage.obj = paramSocketTimeoutException.getMessage();
    localMessage.what = -8;
    handler.sendMessage(localMessage);
  }
}
