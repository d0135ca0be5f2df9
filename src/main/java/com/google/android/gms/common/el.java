/*
 * Holds a static two-element m array containing one em and one en.
 */
package com.google.android.gms.common;

final class el {
    static final m[] a = {new em(m.a("")), new en(m.a(""))};
}
