package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;

import com.lanvonia.server.StandInServer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the lesson tests. */
final class LessonTests {

    private LessonTests() {
    }

    /**
     * Starts the server and re-enables ButterKnife's click debouncer: it turns itself back on from
     * a posted runnable, which is lost when an earlier test ends right after a click, and would
     * then drop every bound click of later tests in this JVM.
     */
    static void setUp() throws Exception {
        StandInServer.start();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the row of the activity's list that shows this text (waiting for it). */
    static void clickRow(Activity activity, String text) {
        awaitRow(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the row of the activity's list that shows this text, scrolling the lists to it. */
    static View awaitRow(Activity activity, String text) {
        return awaitRow(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the row of a shown dialog's list that shows this text. */
    static void clickRowInDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findRow(dialog.getWindow().getDecorView(), text) != null) {
                awaitRow(dialog.getWindow().getDecorView(), text).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog lists \"" + text + "\"");
    }

    private static View awaitRow(View root, String text) {
        return AppTests.await("a row with \"" + text + "\"", () -> {
            View found = findRow(root, text);
            if (found == null) {
                scrollLists(root);
            }
            return found;
        });
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, view.getHeight() / 2 + 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findRow(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getParent() instanceof RecyclerView && textsOf(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Lets FileDownloader reach its download service as on a device: the service runs in the
     * app's process (assets/filedownloader.properties), and Robolectric creates no service for a
     * startService call, so it is created and started here.
     */
    static void bindDownloadService() {
        Class<FileDownloadService.SharedMainProcessService> service = FileDownloadService.SharedMainProcessService.class;
        Robolectric.buildService(service, new Intent(RuntimeEnvironment.getApplication(), service)).create().startCommand(0, 1);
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
