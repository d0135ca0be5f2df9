/*
 * Holds a static two-element m array containing one ep and one eq.
 */
package com.google.android.gms.common;

final class eo {
    static final m[] a = {new ep(m.a("")), new eq(m.a(""))};
}
