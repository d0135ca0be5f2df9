// A stand-in for the QQ connect SDK's request listener (IRequestListener, obfuscated as a_2): the
// outcome of an HTTP request the SDK makes, one method per kind of result.
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface a_2 {
    void a(JSONObject response);

    void a(ConnectTimeoutException e);

    void a(Exception e);

    void a(com.tencent.d.l e);

    void a(IOException e);

    void a(JSONException e);

    void a(MalformedURLException e);

    void a(com.tencent.d.o e);

    void a(SocketTimeoutException e);
}
