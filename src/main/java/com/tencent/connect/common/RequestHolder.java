/*
 * Plain holder that pairs a request code with the listener for its result and the owning api.
 */
package com.tencent.connect.common;

public class RequestHolder
{
  final a_2 api;
  public com.tencent.tauth.IUiListener listener;
  public int requestCode;
  
  public RequestHolder(a_2 api, int requestCode, com.tencent.tauth.IUiListener listener)
  {
    this.api = api;
    this.requestCode = requestCode;
    this.listener = listener;
  }
}
