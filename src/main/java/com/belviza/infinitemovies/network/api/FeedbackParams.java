/*
 * String constants for the content and contactway keys.
 */
package com.belviza.infinitemovies.network.api;

interface FeedbackParams {

    public static final String CONTENT = "content";

    public static final String CONTACT_WAY = "contactway";
}
