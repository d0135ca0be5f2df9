/*
 * Two states for the play history screen, EDITING and UNEDIT.
 */
package com.belviza.infinitemovies.ui.activity;

enum PlayHistoryEditMode {
    EDITING, UNEDIT
}
