/*
 * DialogBuilder only records settings. create() builds a new ConfirmDialog on every call and keeps
 * the latest one, so the builder's getInputText reads that dialog. With the input box enabled, the
 * message becomes a TextView in a vertical layout above the EditText and any custom view.
 * Otherwise the message uses the dialog's own message area. A button is added only when its text
 * was set.
 */
package com.talvefen.sdk.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's dialog: a title, a message, optionally an input box under it, and up to two buttons.
 */
public class ConfirmDialog extends AlertDialog {

    /** The two buttons of a confirmation. */
    public interface OnConfirmDialogListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Set only by create() when the input box is enabled. It stays null otherwise.
     */
    private EditText inputView;

    /**
     * Construction goes through DialogBuilder.create(), which fills the title, content, buttons
     * and inputView.
     */
    protected ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Returns null for a dialog built without the input box.
     */
    public String getInputText() {
        return inputView == null ? null : inputView.getText().toString();
    }

    public static class DialogBuilder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View view;
        /**
         * Defaults to true, so the back key dismisses the dialog unless this is turned off.
         */
        private boolean cancelable = true;
        private boolean extraMessageEnabled;
        private CharSequence extraMessage;
        /**
         * Overwritten by each create(). It is null until the first create() or show().
         */
        private ConfirmDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resource ids are resolved through context.getText when the setter is called, not when
         * the dialog is built.
         */
        public DialogBuilder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * A null text leaves this button out in create(), even when a listener was given.
         */
        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Shows an input box under the message. */
        public DialogBuilder setExtraMessageEnabled(boolean enabled) {
            extraMessageEnabled = enabled;
            return this;
        }

        /** The hint of the input box. */
        public DialogBuilder setExtraMessage(CharSequence extraMessage) {
            this.extraMessage = extraMessage;
            return this;
        }

        /**
         * Returns null before create() or show(), and also when the last dialog built had no input
         * box.
         */
        public String getInputText() {
            return dialog == null ? null : dialog.getInputText();
        }

        public ConfirmDialog create() {
            dialog = new ConfirmDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            View content = view;
            // Top to bottom, the layout holds the message (if any), the input box with
            // extraMessage as its hint, then the custom view (if any).
            if (extraMessageEnabled) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                if (message != null) {
                    TextView messageView = new TextView(context);
                    messageView.setText(message);
                    layout.addView(messageView);
                }
                dialog.inputView = new EditText(context);
                dialog.inputView.setHint(extraMessage);
                layout.addView(dialog.inputView);
                if (view != null) {
                    layout.addView(view);
                }
                content = layout;
            } else if (message != null) {
                dialog.setMessage(message);
            }
            // Neither a custom view nor an input box leaves the dialog with no view of its own.
            if (content != null) {
                dialog.setView(content);
            }
            if (positiveText != null) {
                // The listener may be null, and the button is still shown.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Builds a new dialog each time, so the builder's getInputText then follows the one just
         * shown.
         */
        public ConfirmDialog show() {
            ConfirmDialog shown = create();
            shown.show();
            return shown;
        }
    }
}
