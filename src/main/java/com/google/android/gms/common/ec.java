/*
 * Holds a static two-element m array containing one ed and one ee.
 */
package com.google.android.gms.common;

final class ec {
    static final m[] a = {new ed(m.a("")), new ee(m.a(""))};
}
