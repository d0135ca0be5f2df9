package com.belviza.infinitemovies.model;

/**
 * The default entry at the head of the topic list.
 */
public class TopicAdEntity extends TopicAdBase {
}
