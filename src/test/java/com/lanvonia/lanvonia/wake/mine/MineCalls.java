package com.lanvonia.lanvonia.wake.mine;

import android.view.View;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;

import com.lanvonia.server.StandInServer;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;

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
}
