package com.lanvonia.lanvonia.wake.practice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertTrue;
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

    /**
     * Stores a user's practices of five days out of ten, today and yesterday (37 minutes) and 7 to 9
     * days ago (50): 87 minutes, 37 of them this week, 2 days in a row now and at most 3 in a row.
     */
    public static void addFiveDaysOfPractice(String userId) {
        int[][] practices = {{0, 20, 2001}, {1, 17, 2002}, {7, 15, 2001}, {8, 20, 2002}, {9, 15, 2001}};
        for (int[] practice : practices) {
            JsonObject log = new JsonObject();
            log.addProperty("userId", userId);
            log.addProperty("lessonId", String.valueOf(practice[2]));
            log.addProperty("minutes", practice[1]);
            log.addProperty("day", LocalDate.now().minusDays(practice[0]).toString());
            StandInServer.store().insert("practiceLogs", log);
        }
    }

    /** Waits until the view with this id shows exactly this text, and checks that a user sees it. */
    public static void awaitShows(final Activity activity, final int id, final String text) {
        View view = await("\"" + text + "\" in view " + id, () -> {
            View found = activity.findViewById(id);
            return found instanceof TextView && text.contentEquals(((TextView) found).getText()) && found.getWidth() > 0 ? found : null;
        });
        assertOnScreen(view);
    }

    /** Waits for the picture that an image view loads (a bitmap, not its placeholder) and for the layout that follows it. */
    public static void awaitPicture(final ImageView picture) {
        await("the picture of " + picture, () -> picture.getDrawable() instanceof BitmapDrawable && !picture.isLayoutRequested());
    }

    /** Checks that a view is shown whole inside its window, with a size, where a user can see and tap it. */
    public static void assertOnScreen(View view) {
        Rect seen = new Rect();
        assertTrue(view + " is not whole on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight());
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
