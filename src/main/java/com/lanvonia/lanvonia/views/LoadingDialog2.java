/*
 * Keeps one spinner dialog per activity in a static map. Each call first resolves its context to
 * the activity behind it, so any context wrapping the same activity finds the same dialog. show
 * reuses the stored dialog or creates one. dismiss removes the entry, so the next show after a
 * dismiss builds a new dialog.
 */
package com.lanvonia.lanvonia.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.lanvonia.lanvonia.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading spinner per screen: show(context) opens it (again only if it is not showing),
 * dismiss(context) closes the one of that screen.
 */
public class LoadingDialog2 {

    /**
     * Both the context key and the dialog are held weakly, so the map keeps neither alive once
     * nothing else refers to them.
     */
    private static final Map<Context, WeakReference<Dialog>> dialogs = new WeakHashMap<>();

    protected LoadingDialog2() {
    }

    public static void show(Context context) {
        show(context, true);
    }

    public static void show(Context context, boolean cancelable) {
        Context key = screenOf(context);
        if (key == null) {
            return;
        }
        // A finishing activity gets no dialog.
        if (key instanceof Activity && ((Activity) key).isFinishing()) {
            return;
        }
        WeakReference<Dialog> ref = dialogs.get(key);
        // A dialog that has already been collected counts as absent and is rebuilt.
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new Dialog(key, R.style.loadingDialogStyle);
            dialog.setContentView(R.layout.dialog_loading_core_views);
            dialogs.put(key, new WeakReference<>(dialog));
        }
        // These are applied on every call, so a reused dialog takes the latest cancelable choice;
        // touches outside never close it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // Showing only when the dialog is hidden keeps repeated show calls from stacking.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        Context key = screenOf(context);
        if (key == null) {
            return;
        }
        // The entry is removed even if the dialog is already gone or hidden.
        WeakReference<Dialog> ref = dialogs.remove(key);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void hideLoading(Context context) {
        dismiss(context);
    }

    public static boolean isShowing(Context context) {
        WeakReference<Dialog> ref = dialogs.get(screenOf(context));
        Dialog dialog = ref != null ? ref.get() : null;
        return dialog != null && dialog.isShowing();
    }

    /**
     * The activity behind a context (fragments pass getContext(), views a wrapper).
     */
    private static Context screenOf(Context context) {
        Context c = context;
        // Walks base contexts until an Activity appears, and stops at a null or self-referring
        // base; if no Activity is found, the original context is the key.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return c instanceof Activity ? c : context;
    }
}
