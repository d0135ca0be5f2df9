/*
 * Subclass of cq that forwards its bytes upward; b returns m.a's result.
 */
package com.google.android.gms.common;

final class dx extends cq {
    dx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return m.a("");
    }
}
