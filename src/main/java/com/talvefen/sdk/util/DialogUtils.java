/*
 * Static factories that assemble preconfigured dialog builders, mostly
 * ConfirmDialog.DialogBuilder, with the platform AlertDialog.Builder used for list and choice
 * pickers. Each variant starts from newDialog or a fresh AlertDialog.Builder, then sets the
 * message, an optional title, a custom view and buttons. Several of them delegate to one another,
 * for example newDismissableDialog to newConfirmDialog and the HTML variants to newSpannedDialog.
 * None of them shows the dialog: each returns the builder so the caller can adjust it further and
 * display it. Buttons that need no behaviour of their own use DismissOnClickListener, so they just
 * close the dialog.
 */
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.talvefen.sdk.ui.widget.ConfirmDialog;

public class DialogUtils {
    /**
     * Every ConfirmDialog-based factory below gets its builder through this method, directly or by
     * delegation, so a change here affects all of them.
     */
    public static ConfirmDialog.DialogBuilder newDialog(Context context) {
        return new ConfirmDialog.DialogBuilder(context);
    }

    /**
     * Sets only the message and adds no buttons, so the caller must add any button or way to close
     * the dialog.
     */
    public static ConfirmDialog.DialogBuilder newMessageDialog(Context context, String message) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(message);
        return builder;
    }

    /**
     * Adds a single OK button wired to the given listener and no Cancel button. The message is
     * passed through unchecked, whereas newUncancelableDialog skips an empty message.
     */
    public static ConfirmDialog.DialogBuilder newConfirmDialog(Context context, String message,
                                                               DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        return builder;
    }

    /**
     * Takes text that is already styled. The title is applied only when it is non-empty, so null
     * or "" leaves it unset, which newHtmlDialog relies on by passing null.
     */
    public static ConfirmDialog.DialogBuilder newSpannedDialog(Context context, String title, Spanned message,
                                                               DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(message);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        return builder;
    }

    /**
     * The OK button only closes the dialog, which gives a plain acknowledgement box.
     */
    public static ConfirmDialog.DialogBuilder newDismissableDialog(Context context, String message) {
        return newConfirmDialog(context, message, new DismissOnClickListener());
    }

    public static ConfirmDialog.DialogBuilder newHtmlDialog(Context context, Spanned message) {
        return newSpannedDialog(context, null, message, new DismissOnClickListener());
    }

    public static ConfirmDialog.DialogBuilder newHtmlDialogWithTitle(Context context, String title, Spanned message) {
        return newSpannedDialog(context, title, message, new DismissOnClickListener());
    }

    /**
     * Parses the message as HTML, so "<b>Delete</b> item?" shows the first word in bold. OK runs
     * the given listener, while Cancel just closes the dialog through DismissOnClickListener.
     */
    public static ConfirmDialog.DialogBuilder newHtmlConfirmDialog(Context context, String message, DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setNegativeButton(android.R.string.cancel, new DismissOnClickListener());
        return builder;
    }

    /**
     * Both buttons share one listener, which must tell them apart from the which argument it
     * receives. The button labels are parsed as HTML as well.
     */
    public static ConfirmDialog.DialogBuilder newHtmlTwoButtonDialog(Context context, String message, String btn1,
                                                                     String btn2, DialogInterface.OnClickListener listener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(Html.fromHtml(btn1), listener);
        builder.setNegativeButton(Html.fromHtml(btn2), listener);
        return builder;
    }

    /**
     * Same as newHtmlTwoButtonDialog with an added HTML-parsed title; it adds two buttons, and
     * both share the listener.
     */
    public static ConfirmDialog.DialogBuilder newHtmlThreeButtonDialog(Context context, String title, String message, String btn1,
                                                                       String btn2, DialogInterface.OnClickListener listener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(Html.fromHtml(btn1), listener);
        builder.setNegativeButton(Html.fromHtml(btn2), listener);
        return builder;
    }

    /**
     * Like newHtmlThreeButtonDialog, but the button labels arrive as ints and go to the same
     * setters used with android.R.string ids elsewhere here, so they are not HTML-parsed.
     */
    public static ConfirmDialog.DialogBuilder newHtmlButtonIdDialog(Context context, String title, String message, int btn1,
                                                                    int btn2, DialogInterface.OnClickListener listener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(btn1, listener);
        builder.setNegativeButton(btn2, listener);
        return builder;
    }

    /**
     * Unlike newHtmlConfirmDialog, Cancel runs the caller's cancelListener instead of the built-in
     * dismiss.
     */
    public static ConfirmDialog.DialogBuilder newTwoButtonDialog(Context context, String message,
                                                                 DialogInterface.OnClickListener confirmClickListener,
                                                                 DialogInterface.OnClickListener cancelListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        return builder;
    }

    /**
     * Same as newTwoButtonDialog, but it sets the title unconditionally, even when the title is
     * empty.
     */
    public static ConfirmDialog.DialogBuilder newTitledTwoButtonDialog(Context context, String title, String message,
                                                                       DialogInterface.OnClickListener confirmClickListener,
                                                                       DialogInterface.OnClickListener cancelListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        return builder;
    }

    /**
     * No message is set, so the custom view carries the content. OK runs the listener and Cancel
     * only closes the dialog.
     */
    public static ConfirmDialog.DialogBuilder newViewDialog(Context context, String title, View view,
                                                            DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setView(view);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setNegativeButton(android.R.string.cancel, new DismissOnClickListener());
        return builder;
    }

    /**
     * Same as newViewDialog, but without the Cancel button and marked not cancelable, so OK is the
     * only button offered.
     */
    public static ConfirmDialog.DialogBuilder newUncancelableViewDialog(Context context, String title, View view,
                                                                        DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setView(view);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setCancelable(false);
        return builder;
    }

    /**
     * Title and message are both optional and are skipped when null or empty, which lets
     * buildAlertDialog forward either one as absent.
     */
    public static ConfirmDialog.DialogBuilder newUncancelableDialog(Context context, String title, String message,
                                                                    DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setCancelable(false);
        return builder;
    }

    /**
     * Sets both a custom view and a message with only an OK button. How the two are laid out
     * together is decided by ConfirmDialog.
     */
    public static ConfirmDialog.DialogBuilder newViewDialogWithMessage(Context context, String title, String message, View view,
                                                                       DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setView(view);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        return builder;
    }

    /**
     * One listener receives both item taps, where which is the item index from 0, and the OK
     * press, where which is DialogInterface.BUTTON_POSITIVE, so it must check which. Cancel has a
     * null listener, so that button just closes the dialog.
     */
    public static AlertDialog.Builder newSingleChoiceDialog(Context context, String title, String[] items, int checked,
                                                            DialogInterface.OnClickListener confirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(items, checked, confirmClickListener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, confirmClickListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder;
    }

    /**
     * Item toggles go to confirmClickListener and the OK press goes to strClickListener. The
     * checked array gives the starting state of each item.
     */
    public static AlertDialog.Builder newMultiChoiceDialog(Context context, String title, String[] items, boolean[] checked,
                                                           DialogInterface.OnMultiChoiceClickListener confirmClickListener, DialogInterface.OnClickListener strClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMultiChoiceItems(items, checked, confirmClickListener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, strClickListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder;
    }

    /**
     * Tapping an item reports its index to the listener and closes the dialog. The only button is
     * a Cancel label placed in the positive slot with no listener, so it too just closes the
     * dialog.
     */
    public static AlertDialog.Builder newListDialog(Context context, String title, String[] items,
                                                    DialogInterface.OnClickListener confirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, confirmClickListener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setPositiveButton(android.R.string.cancel, null);
        return builder;
    }

    /**
     * Passes an empty title, so no title is set, and preselects item 0. The dialog keeps the OK
     * button added by newSingleChoiceDialog.
     */
    public static AlertDialog.Builder newDefaultListDialog(Context context, String[] items,
                                                           DialogInterface.OnClickListener confirmClickListener) {
        return newSingleChoiceDialog(context, "", items, 0, confirmClickListener);
    }

    /**
     * With no OK button, the listener gets only item taps and must act on the selection itself,
     * because a single-choice list does not close when an item is tapped.
     */
    public static AlertDialog.Builder newSingleChoiceNoOkDialog(Context context, String title, String[] items, int checked,
                                                                DialogInterface.OnClickListener confirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(items, checked, confirmClickListener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setNegativeButton(android.R.string.cancel, null);
        return builder;
    }

    /**
     * Untitled form of newSingleChoiceNoOkDialog in which the caller chooses the preselected
     * index.
     */
    public static AlertDialog.Builder newDefaultSingleChoiceDialog(Context context, String[] items, int checked,
                                                                   DialogInterface.OnClickListener confirmClickListener) {
        return newSingleChoiceNoOkDialog(context, "", items, checked, confirmClickListener);
    }

    /**
     * The title is passed to newHtmlConfirmDialog as its HTML-parsed main message. The message
     * goes to the extra-message area, which is switched on before it is filled.
     */
    public static ConfirmDialog.DialogBuilder newInfoDialog(Context context, String title, String message,
                                                            DialogInterface.OnClickListener confirmClickListener) {
        ConfirmDialog.DialogBuilder builder = DialogUtils.newHtmlConfirmDialog(context, title, confirmClickListener);
        builder.setExtraMessageEnabled(true);
        builder.setExtraMessage(message);
        return builder;
    }

    /**
     * Adapts the two-method OnConfirmDialogListener to button callbacks. Cancel dismisses the
     * dialog before calling onCancelClick, while the OK handler here only calls onConfirmClick.
     * The listener is dereferenced only when a button is clicked, so a null listener fails at that
     * point rather than here.
     */
    public static ConfirmDialog.DialogBuilder buildConfirmDialog(Context context, String message,
                                                                 final ConfirmDialog.OnConfirmDialogListener listener) {
        ConfirmDialog.DialogBuilder builder = newDialog(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirmClick();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onCancelClick();
            }
        });
        return builder;
    }

    /**
     * Alias of newUncancelableDialog.
     */
    public static ConfirmDialog.DialogBuilder buildAlertDialog(Context context, String title, String message,
                                                               DialogInterface.OnClickListener listener) {
        return newUncancelableDialog(context, title, message, listener);
    }
}
