/*
 * Two edit states, EDITING and UNEDIT, with no further data.
 */
package com.belviza.infinitemovies.ui.activity;

enum EditMode {
    EDITING, UNEDIT
}
