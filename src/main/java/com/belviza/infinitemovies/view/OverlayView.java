/*
 * Shows a full-screen guide layer once, over the given parent. show checks a flag in the
 * overlay_guide preferences, and a tap on the layer removes it and sets the flag so later calls
 * return at once.
 */
package com.belviza.infinitemovies.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belviza.infinitemovies.R;

/**
 * The home screen's first-run guide: a layer over the main screen, shown once and taken away by a
 * tap.
 */
public class OverlayView {
    private static final String PREFS = "overlay_guide";
    private static final String KEY_SHOWN = "shown";
    private final Activity activity;
    private final RelativeLayout parent;

    public OverlayView(Activity activity, RelativeLayout parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public void show() {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null parent shows nothing and leaves the flag unset, so the guide can still appear on
        // a later call with a parent.
        if (parent == null || prefs.getBoolean(KEY_SHOWN, false)) {
            return;
        }
        final View layer = activity.getLayoutInflater().inflate(R.layout.overlay_guide, parent, false);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(layer);
                // The flag is written only on tap, so a guide closed without a tap, e.g. by
                // leaving the screen, shows again next time.
                prefs.edit().putBoolean(KEY_SHOWN, true).commit();
            }
        });
        parent.addView(layer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
