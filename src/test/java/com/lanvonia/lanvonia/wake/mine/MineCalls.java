package com.lanvonia.lanvonia.wake.mine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;

import com.lanvonia.server.StandInServer;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.robolectric.Shadows.shadowOf;

/** A request to one method of the stand-in with the app's own request code: the reply data, or the exception. */
public final class MineCalls {

    private MineCalls() {
    }

    public static Object post(String url, Map<String, String> params) {
        final AtomicReference<Object> result = new AtomicReference<>();
        HttpClient.post().url(url).content(RequestParams.encodeSignedBody(params)).build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        result.set(data == null ? "" : data);
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        return await("the reply of " + url, result::get);
    }

    /** Waits until the latest toast reads text. */
    public static void awaitToast(final String text) {
        await("toast \"" + text + "\" (latest: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks after the app's 600 ms guard against double taps (BaseActivity, BaseFragment) has passed. */
    public static void tap(View view) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The last unused SMS code that the stand-in "sent" to the number for the purpose (the user reads it from the phone). */
    public static String smsCode(final String mobile, final String purpose) {
        return await("an SMS code to " + mobile, () -> {
            String code = null;
            for (JsonObject row : StandInServer.store().where("smsCodes", "mobile", mobile)) {
                if (purpose.equals(row.get("purpose").getAsString()) && !row.get("used").getAsBoolean()) {
                    code = row.get("code").getAsString();
                }
            }
            return code;
        });
    }

    /** Clicks the row (the nearest clickable view) that shows exactly this text in the activity's window. */
    public static void clickText(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row != null && !row.hasOnClickListeners()) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            throw new AssertionError("nothing clickable shows \"" + text + "\"");
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
