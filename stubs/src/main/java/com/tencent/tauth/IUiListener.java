// A stand-in for the QQ connect SDK's IUiListener (no registry serves the QQ SDK; its obfuscated name
// com.tencent.tauth.b is the same thing): the answer to a QQ/Qzone request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
