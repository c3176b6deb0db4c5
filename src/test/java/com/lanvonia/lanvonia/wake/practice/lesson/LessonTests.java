package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Dialog;

import com.lanvonia.lanvonia.AppTests;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the lesson tests. */
final class LessonTests {

    private LessonTests() {
    }

    /** Waits until a shown dialog holds the view with this id. */
    static void awaitDialogWith(int id) {
        AppTests.await("a dialog with view " + id, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    return true;
                }
            }
            return false;
        });
    }
}
