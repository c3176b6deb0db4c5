/*
 * Places text on the system clipboard as a plain-text clip; copyText and copyToClipboard only call
 * copy.
 */
package com.lanvonia.lanvonia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(Context context, CharSequence text) {
        // A null context or null text is silently ignored, and so is a missing clipboard service.
        // "text" is only the clip's label.
        if (context == null || text == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyText(Context context, CharSequence text) {
        copy(context, text);
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        copy(context, text);
    }
}
