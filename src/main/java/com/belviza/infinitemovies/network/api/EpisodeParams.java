/*
 * String constants for the url, eid and state keys.
 */
package com.belviza.infinitemovies.network.api;

public interface EpisodeParams {

    public static final String URL = "url";

    public static final String EID = "eid";

    public static final String STATE = "state";

}
