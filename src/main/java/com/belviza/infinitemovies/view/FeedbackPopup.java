/*
 * Full-screen, semi-transparent popup with three buttons, shown centered over an anchor only when
 * DownloadStatusHelper reports state 3. The constructor inflates the layout and wires the buttons.
 * showIfNeeded defers display to a FeedbackPopupShowTask idle handler. A
 * FeedbackPopupClickListener handles every button by reading the package-visible popupWindow and
 * context fields.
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
import com.belviza.infinitemovies.config.DownloadStatusHelper;

public class FeedbackPopup {
    PopupWindow popupWindow;
    private View popupView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bindButtons attaches it.
     */
    private View.OnClickListener clickListener = new FeedbackPopupClickListener(this);
    Context context;
    View anchorView;

    public FeedbackPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initPopup();
    }

    private void bindButtons() {
        firstButton = (TextView) popupView.findViewById(R.id.feedback_first_button);
        secondButton = (TextView) popupView.findViewById(R.id.feedback_second_button);
        thirdButton = (TextView) popupView.findViewById(R.id.feedback_third_button);
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
    }
    public void initPopup() {
        popupView = LayoutInflater.from(context).inflate(2130903153, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 150 of 255 makes the layout's background partly see-through; this requires the
        // inflated root to have a background drawable.
        popupView.getBackground().setAlpha(150);
        if (popupWindow != null) {
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
        }
        bindButtons();
    }

    public void showIfNeeded() {
        try {
            // The idle handler is queued only in state 3. Exceptions from the helper, or from a
            // thread without a Looper, are printed and swallowed.
            if (DownloadStatusHelper.getInstance().getState() == 3) {
                Looper.myQueue().addIdleHandler(new FeedbackPopupShowTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
