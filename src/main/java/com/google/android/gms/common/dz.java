/*
 * Holds a static two-element m array containing one ea and one eb.
 */
package com.google.android.gms.common;

final class dz {
    static final m[] a = {new ea(m.a("")), new eb(m.a(""))};
}
