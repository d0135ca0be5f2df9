/*
 * Holds a static two-element m array containing one ev and one ew.
 */
package com.google.android.gms.common;

final class eu {
    static final m[] a = {new ev(m.a("")), new ew(m.a(""))};
}
