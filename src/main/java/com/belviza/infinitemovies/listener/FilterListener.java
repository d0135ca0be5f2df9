/*
 * A single predicate that decides whether the item at a given position is accepted.
 */
package com.belviza.infinitemovies.listener;

public interface FilterListener {

    boolean accept(int position);
}
