package com.lanvonia.lanvonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.user.LoginResponseHandler;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers shared by the parts' tests: waiting for the stand-in server's replies (they reach
 * the main looper from OkHttp's threads), logging a seed user in through the app's own login
 * request and LoginResponseHandler, the screens an activity starts, dialogs and shown texts.
 */
public final class AppTests {

    private AppTests() {
    }

    /** Runs the main looper until the condition gives a non-null, non-false value (30 s at most: four test JVMs share the machine). */
    public static <T> T await(String what, Callable<T> condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen that the activity starts, waiting for it. */
    public static Intent nextStarted(final Activity activity) {
        return await("a started screen from " + activity, () -> shadowOf(activity).getNextStartedActivity());
    }

    /** The next screen that the activity starts for a result, waiting for it (it leaves the plain queue too). */
    public static ShadowActivity.IntentForResult nextStartedForResult(final Activity activity) {
        ShadowActivity.IntentForResult next = await("a screen started for a result",
                () -> shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity).getNextStartedActivity();
        return next;
    }

    /** Logs a seed user in with the app's login request and LoginResponseHandler, as LoginPageAct does. */
    public static LoginResp logIn(String mobile, String password) {
        final AtomicReference<Object> result = new AtomicReference<>();
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", mobile);
        params.put("ps", password);
        HttpClient.post().url(ApiEndpoints2.loginUrl).content(RequestParams.encodeSignedBody(params)).build()
                .execute(new GsonCallback<LoginResp>(LoginResp.class) {
                    @Override
                    public void onParsed(LoginResp resp) {
                        result.set(resp);
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        Object outcome = await("the login reply", result::get);
        assertTrue(String.valueOf(outcome), outcome instanceof LoginResp);
        LoginResponseHandler.onLogin((LoginResp) outcome);
        return (LoginResp) outcome;
    }

    /** Logs in the seed user 10001 (晨练的小林). */
    public static LoginResp logIn() {
        return logIn("13800000001", "yoga123");
    }

    /** Clicks the view with this id in the dialog that shows it. */
    public static void clickInDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                dialog.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    /** The visible texts of the activity's window and of its shown dialogs, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /** Waits until the activity (or one of its dialogs) shows this text. */
    public static String awaitText(final Activity activity, final String text) {
        return await("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> texts(activity).contains(text) ? text : null);
    }

    /** The class name that an intent opens. */
    public static String target(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
