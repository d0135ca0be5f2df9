// A stand-in for the QQ connect SDK's HTTP status exception (obfuscated as com.tencent.d.l).
package com.tencent.d;

public class l extends Exception {
    public l(String message) {
        super(message);
    }
}
