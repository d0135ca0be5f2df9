/*
 * Builds and shows a themed AlertDialog from an inflated layout whose three TextViews take their
 * text from the StreamConfig's stream type URLs. The second view launches SpreadActivity with the
 * config, and the third closes the dialog. Both listeners reach the dialog through the
 * package-visible field, which each show call reassigns.
 */
package com.belviza.infinitemovies.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.util.UiUtil;

public class PromotionDialog {
    AlertDialog dialog;
    public void show(Context context, final StreamConfig streamConfig) {
        View promotionDialogLayout = UiUtil.inflateView(context, 2130903137, null);
        TextView textView = (TextView) promotionDialogLayout.findViewById(R.id.lottery_dialog_info);
        TextView spread = (TextView) promotionDialogLayout.findViewById(R.id.lottery_dialog_spread);
        TextView dismiss = (TextView) promotionDialogLayout.findViewById(R.id.lottery_dialog_dismiss);
        textView.setText(streamConfig.getStreamType().getUrl());
        spread.setText(streamConfig.getStreamType().getCdnUrl());
        dismiss.setText(streamConfig.getStreamType().getBackupUrl());
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, 2131361937)).create();
        // show comes before setContentView because AlertDialog installs its own content while
        // showing, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(promotionDialogLayout);
        // The window is sized after showing so that WRAP_CONTENT replaces the dialog's default
        // width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        spread.setOnClickListener(new PromotionSpreadClickListener(this, streamConfig));
        dismiss.setOnClickListener(new PromotionDismissClickListener(this));
    }
    /**
     * Null-safe, so it can be called before show has ever run.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
    public void dismiss() {
        dialog.cancel();
    }
}
