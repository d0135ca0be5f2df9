/*
 * Adapts the request callback interface to an IUiListener that is always called on the main
 * thread. Each overload puts its outcome into a Message for a UiMessageHandler bound to the main
 * looper of api.j. That handler then turns the Message into a listener call. Java picks the
 * overload from the static type the caller passes. Example: a SocketTimeoutException held as
 * Exception goes to the generic overload and arrives as -6, not -8.
 */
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
  final a_2 api;
  /**
   * Not final, and the handler reads it only on delivery, so reassigning it redirects any messages
   * still queued.
   */
  com.tencent.tauth.IUiListener listener;
  private Handler handler;
  
  public MessageForwardListener(a_2 api, com.tencent.tauth.IUiListener listener)
  {
    this.api = api;
    this.listener = listener;
    // The handler is created here, so api.j must already be non-null when this listener is
    // constructed.
    handler = new UiMessageHandler(this, api.j.getMainLooper(), api);
  }
  
  public void a(JSONObject response)
  {
    // obtainMessage takes a pooled Message whose target is already this handler.
    Message msg = handler.obtainMessage();
    msg.obj = response;
    msg.what = 0;
    handler.sendMessage(msg);
  }
  
  public void a(ConnectTimeoutException e)
  {
    Message msg = handler.obtainMessage();
    // getMessage may be null, and that null becomes the error message passed to onError.
    msg.obj = e.getMessage();
    msg.what = -7;
    handler.sendMessage(msg);
  }
  
  public void a(Exception e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -6;
    handler.sendMessage(msg);
  }
  
  public void a(com.tencent.d.l e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -9;
    handler.sendMessage(msg);
  }
  
  public void a(IOException e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -2;
    handler.sendMessage(msg);
  }
  
  public void a(JSONException e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -4;
    handler.sendMessage(msg);
  }
  
  public void a(MalformedURLException e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -3;
    handler.sendMessage(msg);
  }
  
  public void a(o e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -10;
    handler.sendMessage(msg);
  }
  
  public void a(SocketTimeoutException e)
  {
    Message msg = handler.obtainMessage();
    msg.obj = e.getMessage();
    msg.what = -8;
    handler.sendMessage(msg);
  }
}
