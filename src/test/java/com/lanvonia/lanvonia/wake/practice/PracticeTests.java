package com.lanvonia.lanvonia.wake.practice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the practice tests: clicking a shown text, as a user taps a list row or a chip, finding a row further down a list, and the URL a player plays. */
public final class PracticeTests {

    private PracticeTests() {
    }

    /** Waits for a shown view (in the window or a shown dialog) with exactly this text and clicks it (or the nearest clickable parent). */
    public static void clickText(final Activity activity, final String text) {
        View view = await("a view showing \"" + text + "\"", () -> {
            View found = find(activity.getWindow().getDecorView(), text);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (found == null && dialog.isShowing() && dialog.getWindow() != null) {
                    found = find(dialog.getWindow().getDecorView(), text);
                }
            }
            return found;
        });
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity shows this text, scrolling its lists down as a user does to reach a row below the screen. */
    public static void awaitTextScrolling(final Activity activity, final String text) {
        await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            if (find(activity.getWindow().getDecorView(), text) != null) {
                return true;
            }
            scrollLists(activity.getWindow().getDecorView());
            return false;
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

    /** Accepts playing on mobile data when the player asks, as a user does, and waits for the URL that it plays. */
    public static String awaitPlayedUrl(final BaseVideoPlayerActivity player) throws Exception {
        final Field url = BaseVideoPlayerActivity.class.getDeclaredField("videoUrl");
        url.setAccessible(true);
        return await("the player's video", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.replace_network_continue) != null) {
                    dialog.findViewById(R.id.replace_network_continue).performClick();
                }
            }
            return (String) url.get(player);
        });
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
