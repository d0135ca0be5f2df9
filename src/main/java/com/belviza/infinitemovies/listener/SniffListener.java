/*
 * A pair of callbacks reporting whether a sniff attempt succeeded or failed.
 */
package com.belviza.infinitemovies.listener;

public interface SniffListener {
    void sniffSucess();

    void sniffFail();
}
