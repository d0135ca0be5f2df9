/*
 * Holds a static two-element m array containing one eg and one eh.
 */
package com.google.android.gms.common;

final class ef {
    static final m[] a = {new eg(m.a("")), new eh(m.a(""))};
}
