/*
 * Subclass of cq that forwards its bytes upward; b returns m.a's result.
 */
package com.google.android.gms.common;

final class ev extends cq {
    ev(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return m.a("");
    }
}
