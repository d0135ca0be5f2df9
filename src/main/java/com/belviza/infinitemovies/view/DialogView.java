/*
 * Dialog that shows a message and up to two buttons from the dialog_view layout in the
 * noframe_dialog style. DialogBuilder collects text and listeners, then create inflates the dialog
 * and wires each button through bindButton. create only builds the dialog; the caller still has to
 * show it.
 */
package com.belviza.infinitemovies.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belviza.infinitemovies.R;

/**
 * The app's confirm dialog: a message and two buttons, built by DialogBuilder.
 */
public class DialogView extends Dialog {

    public DialogView(Context context) {
        super(context, R.style.noframe_dialog);
        setContentView(R.layout.dialog_view);
    }

    public static class DialogBuilder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Resource id versions look up the text with the builder's context and behave like the
         * String versions.
         */
        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public DialogView create() {
            final DialogView dialog = new DialogView(context);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            bindButton(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final DialogView dialog, int id, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            // A button with no text is hidden, so leaving out setNegativeButton gives a one-button
            // dialog.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless that listener dismisses it;
                    // without one, a click just closes it. The listener gets BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE as which.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
