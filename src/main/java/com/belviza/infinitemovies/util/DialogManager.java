/*
 * Shows the app's alert dialogs for one activity at a time. forActivity must be called first: it
 * keeps a single instance, binds it to the activity and replaces the static builder that every
 * instance method configures. Buttons and texts set by one show call therefore stay on the builder
 * until the next call overwrites them. The confirm dialog and the playback dialog are cached and
 * reused while the activity stays the same, while the retry and detail dialogs are created anew on
 * each call. showDialog works on its own and builds its dialog from a context.
 */
package com.belviza.infinitemovies.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayLiveController;
import com.belviza.infinitemovies.ui.activity.play.PlayMediaController;

public class DialogManager {
    private Activity activity = null;
    /**
     * Cached exit-confirm dialog. Because it is static, it is kept until forActivity switches to
     * another activity.
     */
    private static AlertDialog sharedDialog;
    /**
     * Cached playback dialog, shared by showLiveDialog and showMediaDialog.
     */
    Dialog dialog = null;
    public static AlertDialog.Builder builder;
    public static DialogManager instance;

    public static DialogManager forActivity(Activity act) {
        if (null == instance) {
            instance = new DialogManager();
        }
        // Cached dialogs belong to the previous activity's window, so they are dropped when the
        // activity changes.
        if (instance.activity != act) {
            sharedDialog = null;
            instance.dialog = null;
        }
        instance.activity = act;
        // Creates a new builder on every call, even for the same activity. This is also the only
        // way to restore the builder after a failed show has set it to null.
        builder = new AlertDialog.Builder(act);
        return instance;
    }

    /**
     * Uses a local builder and a local dialog that shadows the static field, so nothing is cached
     * and each call shows a new dialog. The cancelable flag only controls cancelling on a touch
     * outside.
     */
    public static void showDialog(Context context, int msgId, boolean cancelable,
            DialogInterface.OnClickListener positiveButton, DialogInterface.OnKeyListener onKey) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msgId);
        builder.setPositiveButton(R.string.ok, positiveButton);
        builder.setOnKeyListener(onKey);
        AlertDialog sharedDialog = builder.create();
        if (null != sharedDialog && !sharedDialog.isShowing()) {
            sharedDialog.setCanceledOnTouchOutside(cancelable);
            sharedDialog.show();
        }
    }

    public void showConfirmDialog() {
        builder.setPositiveButton(R.string.ok, new DownloadActivityClickListener(this));
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.main_activity_confirm_exit_msg);
        builder.setOnKeyListener(new BackKeyDismissAltListener(this));
        builder.setNegativeButton(R.string.cancel, new NoOpDismissClickListener(this));

        try {
            // The confirm dialog is built once per activity and kept in a static field. Later
            // builder changes for the same activity do not reach it.
            if (sharedDialog == null) {
                sharedDialog = builder.create();
            }
            if (null != sharedDialog && !sharedDialog.isShowing()) {
                sharedDialog.setCanceledOnTouchOutside(false);
                sharedDialog.show();
            }
        } catch (Exception e) {
            // Errors while creating or showing the dialog are printed, not thrown.
            e.printStackTrace();
        }
    }

    /**
     * Each call creates and shows a separate dialog from the shared builder.
     */
    public void showRetryDialog(Context context) {
        builder.setPositiveButton(R.string.confirm_market, new InstallCheckClickListener(this,
                context));
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.main_activity_install_error_dialog_msg);
        builder.setOnKeyListener(new BackKeyDismissListener(this));
        builder.setNegativeButton(R.string.update_cancel_market, new RetryDialogCancelListener(this));

        AlertDialog aDialog = builder.create();
        if (null != aDialog && !aDialog.isShowing()) {
            aDialog.setCanceledOnTouchOutside(false);
            aDialog.show();
        }
    }

    /**
     * Each call creates and shows a separate dialog; its button and key listeners receive the
     * detail activity.
     */
    public void showDetailDialog(VideoDetailActivity context) {
        builder.setPositiveButton(R.string.confirm_market, new VideoDetailConfirmListener(this,
                context));
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.video_detail_confirm_exit_msg);
        builder.setOnKeyListener(new VideoDetailBackKeyListener(this, context));
        builder.setNegativeButton(R.string.update_cancel_market, new VideoDetailCancelListener(
                this, context));

        AlertDialog aDialog = builder.create();
        if (null != aDialog && !aDialog.isShowing()) {
            aDialog.setCanceledOnTouchOutside(false);
            aDialog.show();
        }
    }

    public void showLiveDialog(final PlayLiveController controller, boolean cancelable,
            boolean touchCancelabel, int resId) {
        // The builder is null after a failed show until forActivity runs again, so calls are
        // skipped in the meantime.
        if (activity == null || builder == null) {
            return;
        }
        builder.setTitle(R.string.app_name);
        builder.setMessage(resId);
        builder.setPositiveButton(R.string.confirm_market, new LiveWifiContinueListener(this,
                controller));
        builder.setNegativeButton(R.string.update_cancel_market, new ExitLiveClickListener(this,
                controller));

        // Built and configured once per activity. Cancel flags, key listener, title and message
        // from later calls do not reach the existing dialog.
        if (null == dialog) {
            dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(touchCancelabel);
            dialog.setOnKeyListener(new ConsumeBackKeyListener(this));
        }
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
                // Clearing both makes the next call return early instead of reusing a dialog that
                // could not be shown.
                dialog = null;
                builder = null;
                ex.printStackTrace();
            }
        }
    }

    public void showMediaDialog(final PlayMediaController controller, boolean cancelable,
            boolean touchCancelabel, int resId) {
        if (activity == null || builder == null) {
            return;
        }
        builder.setTitle(R.string.app_name);
        builder.setMessage(resId);
        builder.setPositiveButton(R.string.confirm_market, new MediaWifiContinueListener(this,
                controller));
        builder.setNegativeButton(R.string.update_cancel_market, new MediaExitListener(this,
                controller));

        // Uses the same dialog field as showLiveDialog. If a live dialog already exists, it is
        // shown again with its own buttons, title and flags, and these arguments are ignored.
        if (null == dialog) {
            dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(touchCancelabel);
            dialog.setOnKeyListener(new ConsumeBackKeyListener(this));
        }
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
                dialog = null;
                builder = null;
                ex.printStackTrace();
            }
        }
    }

}
