/*
 * The display states of the search screen, each paired with a fixed int code from 0 to 3.
 */
package com.belviza.infinitemovies.ui.activity;

enum SearchMode {

    HOT(0),
    HISTORY(1),
    SUGGEST(2),
    RESULT(3);
    private int value;


    private SearchMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
