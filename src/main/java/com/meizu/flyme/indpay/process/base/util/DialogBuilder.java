/*
 * Collects dialog settings through chained setters and turns them into an AlertDialog in
 * createBuilder, where unset or empty values are skipped or replaced by default texts. buildDialog
 * only creates the dialog; show also displays it, but only for a live Activity context. reset
 * clears the collected values so the same instance can be reused.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.meizu.flyme.indpay.process.R;

public class DialogBuilder {

    /**
     * Private, so create2 is the only way to obtain an instance.
     */
    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder create2(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public DialogBuilder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener positiveListener) {
        this.positiveText = positiveButtonText;
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setPositiveButton(DialogInterface.OnClickListener positiveListener) {
        // Text comes from the ind_pay_ok string resource; the negative variant below takes
        // ind_pay_cancel the same way.
        this.positiveText = context.getString(R.string.ind_pay_ok);
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeButton(DialogInterface.OnClickListener negativeListener) {
        this.negativeText = context.getString(R.string.ind_pay_cancel);
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text,DialogInterface.OnClickListener negativeListener) {
        this.negativeText = text;
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public AlertDialog buildDialog() {
        return createBuilder().create();
    }

    public AlertDialog show() {
        // Returns null without showing anything when the context is not an Activity or the
        // Activity is finishing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AlertDialog dialog = buildDialog();
            dialog.show();

            return dialog;
        }

        return null;
    }

    private AlertDialog.Builder createBuilder() {
        // The theme field is passed as the builder's theme argument.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,THEME_FLYME_ALERTDIALOG);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The icon is skipped for 0, the int default, and for the -1 set by reset.
        if (iconResId > 0) {
            builder.setIcon(iconResId);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (customView != null) {
            builder.setView(customView);
        }


        // The positive button is always added, even with no text or listener; empty text falls
        // back to the ind_pay_ok resource.
        builder.setPositiveButton(TextUtils.isEmpty(positiveText) ? context.getString(R.string.ind_pay_ok) : positiveText,
                positiveListener);

        // The negative button appears only when a listener was set, so a no-op listener is needed
        // just to show it.
        if (negativeListener != null) {
            builder.setNegativeButton(TextUtils.isEmpty(negativeText) ? context.getString(R.string.ind_pay_cancel) : negativeText,
                    negativeListener);
        }


        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener);
        }

        // Always cancelable, so a back press can close the dialog and fire the cancel listener if
        // one was set.
        builder.setCancelable(true);

        return builder;
    }

    /**
     * Context and theme are kept; iconResId goes to -1, which createBuilder treats as no icon.
     */
    public void reset() {
        title = "";
        message = "";
        iconResId = -1;
        positiveText = "";
        negativeText = "";
        customView = null;
        cancelListener = null;
        positiveListener = null;
        negativeListener = null;
        dismissListener = null;
    }

    private Context context;
    private String title;
    private String message;
    private int iconResId;
    private View customView;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private int THEME_FLYME_ALERTDIALOG = 5;
}
