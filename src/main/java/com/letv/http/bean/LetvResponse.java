package com.letv.http.bean;

import java.io.Serializable;

/**
 * Marker for every parsed server answer (the models). A ResponseParser turns a response body into
 * one of these, and the screens pass them on in Intents, so they are Serializable.
 */
public interface LetvResponse extends Serializable {
}
