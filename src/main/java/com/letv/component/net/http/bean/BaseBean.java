package com.letv.component.net.http.bean;

/**
 * Marker for the beans the component's parsers produce (the player's status, stream and download
 * info).
 */
public interface BaseBean {
}
