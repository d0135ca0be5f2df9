/*
 * Extends j with an integer code, set by the constructor and returned by a().
 */
package com.google.android.gms.common;

import android.content.Intent;

public class e extends j {
    private final int a;

    e(int code, String message, Intent intent) {
        super(message, intent);
        this.a = code;
    }

    public int a() {
        return this.a;
    }
}
