package com.lanvonia.lanvonia.wake.discover;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.utils.ClickUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the discover and more tests: toasts, clicks on shown texts and list rows. */
public final class DiscoverTests {

    private DiscoverTests() {
    }

    /** Waits until the latest toast shows this text. */
    public static void awaitToast(final String text) {
        await("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks a view as a user does: after the app's guard against double taps (600 ms) has passed
     * and with ButterKnife's click debouncer open. The app's shared fast-click guard (ClickUtils) is
     * cleared too: its last click time is static and may come from an earlier test's clock.
     */
    public static void click(View view) {
        ClickDebounce.reset();
        try {
            java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        try {
            Thread.sleep(620);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClickDebounce.reset();
    }

    /** Clicks the first shown view (in the activity or its dialogs) whose text is this, or its clickable parent. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing() && dialog.getWindow() != null) {
                view = findText(dialog.getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            throw new AssertionError("no shown view says \"" + text + "\"");
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        click(target.isClickable() ? target : view);
    }

    /** Clicks the row at this position of a list, as a tap on it does. */
    public static void clickItem(RecyclerView list, int position) {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
