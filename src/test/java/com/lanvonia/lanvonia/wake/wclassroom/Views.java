/*
 * Finds the first visible TextView whose text equals the given string, searching the activity's
 * window first and then Robolectric's shown dialogs, clicks it or its nearest clickable ancestor,
 * and then runs the main looper's queued tasks so the click's effects are in place before the
 * caller goes on.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Finds a shown view by its text and clicks it (the click reaches its clickable ancestor). */
public final class Views {

    private Views() {
    }

    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Dialogs are searched only while nothing has matched, so a match in the activity wins
        // over any dialog, and an earlier dialog in the shown list wins over a later one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing() && dialog.getWindow() != null) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        // If no ancestor is clickable, the walk stops at the root view and performClick is still
        // called on it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE prunes its whole subtree, so nothing under an INVISIBLE or
        // GONE parent can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
