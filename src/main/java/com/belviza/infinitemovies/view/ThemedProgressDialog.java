/*
 * ProgressDialog built with the platform Theme_Panel style by both constructors; the one-argument
 * constructor delegates to the two-argument one.
 */
package com.belviza.infinitemovies.view;

import android.app.ProgressDialog;
import android.content.Context;

public class ThemedProgressDialog extends ProgressDialog {
    public ThemedProgressDialog(Context context) {
        this(context, android.R.style.Theme_Panel);
    }

    public ThemedProgressDialog(Context context, int theme) {
        super(context, android.R.style.Theme_Panel);
    }
}
