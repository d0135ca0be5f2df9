// A stand-in for the Weibo SDK's BaseMediaObject (no registry serves the Weibo SDK): the fields a
// shared media object carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
