// A stand-in for the QQ connect SDK's network-unavailable exception (obfuscated as com.tencent.d.o).
package com.tencent.d;

public class o extends Exception {
    public o(String message) {
        super(message);
    }
}
