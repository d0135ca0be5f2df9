/*
 * Holds a static two-element m array containing one ej and one ek.
 */
package com.google.android.gms.common;

final class ei {
    static final m[] a = {new ej(m.a("")), new ek(m.a(""))};
}
