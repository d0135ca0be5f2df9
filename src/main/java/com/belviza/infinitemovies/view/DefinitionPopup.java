/*
 * Shows a small focusable popup with three option TextViews above an anchor TextView, recoloring
 * each option from a map of availability flags before it appears. The constructor inflates the
 * layout and wires every option to the caller's click listener once. show() recolors the options,
 * then hands the display itself to a DefinitionPopupShowTask idle handler, which reads the
 * package-visible popupWindow and anchorView fields. A DefinitionPopupDismissListener resets the
 * anchor's background when the popup closes, pairing with the background set in
 * updateOptionColors. The anchor must be a TextView, since both background changes cast it.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belviza.infinitemovies.R;

import java.util.Map;

public class DefinitionPopup {
    /**
     * Package-visible so the show task and dismiss listener can reach the window and the anchor
     * directly.
     */
    PopupWindow popupWindow;
    private View popupView;

    private Context context;
    View anchorView;
    private View.OnClickListener clickListener;
    private TextView firstOption;
    private TextView secondOption;
    private TextView thirdOption;

    public DefinitionPopup(Context context, View anchorView, View.OnClickListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        clickListener = listener;
        initPopup();
    }

    /**
     * Each key, "252022", "252021" and "252009", drives one option. A missing or false entry makes
     * that option non-clickable with one color; a true entry gets one color if it equals
     * selectedQuality and another otherwise. For example, {"252021": true} with selectedQuality
     * "252021" gives the second option the selected color and disables the other two. A null map
     * returns early, leaving colors and the anchor background untouched.
     */
    private void updateOptionColors(Map<String, Boolean> definitions, String selectedQuality) {
        if (definitions == null) {
            return;
        }
        // The null check comes first because unboxing a missing Boolean would throw.
        if (definitions.get("252022") != null && definitions.get("252022")) {
            if ("252022".equals(selectedQuality)) {
                firstOption.setTextColor(context.getResources().getColor(2131492878));
            } else {
                firstOption.setTextColor(context.getResources().getColor(2131493087));
            }
        } else {
            firstOption.setClickable(false);
            firstOption.setTextColor(context.getResources().getColor(2131493086));
        }
        if (definitions.get("252021") != null && definitions.get("252021")) {
            if ("252021".equals(selectedQuality)) {
                secondOption.setTextColor(context.getResources().getColor(2131492878));
            } else {
                secondOption.setTextColor(context.getResources().getColor(2131493087));
            }
        } else {
            secondOption.setClickable(false);
            secondOption.setTextColor(context.getResources().getColor(2131493086));
        }
        if (definitions.get("252009") != null && definitions.get("252009")) {
            if ("252009".equals(selectedQuality)) {
                thirdOption.setTextColor(context.getResources().getColor(2131492878));
            } else {
                thirdOption.setTextColor(context.getResources().getColor(2131493087));
            }
        } else {
            thirdOption.setClickable(false);
            thirdOption.setTextColor(context.getResources().getColor(2131493086));
        }
        ((TextView) anchorView).setBackgroundResource(2130837911);
    }

    /**
     * Must run after popupView is inflated; all three options share the one caller listener, which
     * receives the clicked view.
     */
    private void bindOptions() {
        firstOption = (TextView) popupView.findViewById(R.id.definition_first_option);
        secondOption = (TextView) popupView.findViewById(R.id.definition_second_option);
        thirdOption = (TextView) popupView.findViewById(R.id.definition_third_option);
        firstOption.setOnClickListener(clickListener);
        secondOption.setOnClickListener(clickListener);
        thirdOption.setOnClickListener(clickListener);
    }
    public void initPopup() {
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // passed to the PopupWindow.
        popupView = LayoutInflater.from(context).inflate(2130903100, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (popupWindow != null) {
            popupWindow.setFocusable(true);
            // A background drawable is set alongside outside-touchable so that touches outside the
            // window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new DefinitionPopupDismissListener(this));
        }
        bindOptions();
    }

    /**
     * Coloring runs at once, but showing waits until the current thread's message queue goes idle.
     * This must be called on a thread with a Looper; otherwise Looper.myQueue() fails and the
     * exception is only printed.
     */
    public void show(Map<String, Boolean> definitions, String quality) {
        updateOptionColors(definitions, quality);
        try {
            Looper.myQueue().addIdleHandler(new DefinitionPopupShowTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
