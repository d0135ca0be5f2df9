/*
 * Converts a selected position into another int index.
 */
package com.belviza.infinitemovies.view;

public interface PageIndexMapper {
    int mapPosition(int selectedPosition);
}
