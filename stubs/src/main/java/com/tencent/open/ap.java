// A stand-in for the QQ connect SDK's request listener adapter (obfuscated as com.tencent.open.ap): it
// turns a request's outcome into the IUiListener answer, a JSON result or a UiError (code -2 I/O, -3 bad
// URL, -4 JSON, -6 other, -7 connect timeout, -8 socket timeout, -9 HTTP status, -10 no network).
package com.tencent.open;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tauth.a_2;

public class ap implements a_2 {

    private final IUiListener listener;

    public ap(IUiListener listener) {
        this.listener = listener;
    }

    private void error(int code, Exception e) {
        listener.onError(new UiError(code, e.getMessage(), null));
    }

    public void a(JSONObject response) {
        listener.onComplete(response);
    }

    public void a(ConnectTimeoutException e) {
        error(-7, e);
    }

    public void a(Exception e) {
        error(-6, e);
    }

    public void a(com.tencent.d.l e) {
        error(-9, e);
    }

    public void a(IOException e) {
        error(-2, e);
    }

    public void a(JSONException e) {
        error(-4, e);
    }

    public void a(MalformedURLException e) {
        error(-3, e);
    }

    public void a(com.tencent.d.o e) {
        error(-10, e);
    }

    public void a(SocketTimeoutException e) {
        error(-8, e);
    }
}
