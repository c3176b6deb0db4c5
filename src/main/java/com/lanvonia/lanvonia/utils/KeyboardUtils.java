/*
 * Hides, shows and toggles the soft keyboard through InputMethodManager. Every hide overload ends
 * in hideKeyboard(Activity) or hideKeyboardForView; the two differ only in where the window token
 * comes from. showKeyboard and toggleKeyboard get the service from Utils.getApp(), so the caller
 * passes no context. Every method returns quietly when the service is unavailable.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;

public class KeyboardUtils {
    private KeyboardUtils() {
        // Throwing here blocks instantiation even through reflection, because the class holds only
        // static helpers.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void hideKeyboard(Activity activity) {
        // 获取当前的view, 如果当前没有focus的view, 就要创建一个新的view
        View view = activity.getCurrentFocus();

        if (view == null) {
            // A new, unattached View has no window token, but it keeps the next calls from a
            // NullPointerException when no view has focus.
            view = new View(activity);
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * hide keyboard which is show now
     *
     * @param context android context
     * @param view    a view whose window token is used
     */
    public static void hideKeyboardForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // view must be non-null; its window token picks the window whose input is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideKeyboardForView(activity, view);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        hideKeyboardForView(context, view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboardForView(context, view);
    }

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The editor is made focusable and focused first, because showSoftInput acts for the view
        // that currently holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        imm.showSoftInput(editText, 0);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED flips the current state: a hidden keyboard is shown and a shown one is
        // hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
