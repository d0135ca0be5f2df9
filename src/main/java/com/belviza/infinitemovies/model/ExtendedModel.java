package com.belviza.infinitemovies.model;

/**
 * An item of the first zone of the zone page.
 */
public class ExtendedModel extends RecommendBase {
}
