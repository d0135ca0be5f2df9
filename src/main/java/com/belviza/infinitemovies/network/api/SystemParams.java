/*
 * Holds the single system key string.
 */
package com.belviza.infinitemovies.network.api;

interface SystemParams {

    public static final String SYSTEM = "system";

}
