/*
 * Holds a static two-element m array containing one es and one et.
 */
package com.google.android.gms.common;

final class er {
    static final m[] a = {new es(m.a("")), new et(m.a(""))};
}
