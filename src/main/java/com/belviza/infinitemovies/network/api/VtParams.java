/*
 * Holds the single vt key string.
 */
package com.belviza.infinitemovies.network.api;

interface VtParams {

    public static final String VT = "vt";

}
