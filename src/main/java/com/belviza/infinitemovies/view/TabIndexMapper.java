/*
 * Converts one int index into another int index.
 */
package com.belviza.infinitemovies.view;

public interface TabIndexMapper {
    int transformIndex(int index);
}
