/*
 * Calls DeviceApi2.reportDeviceInfo directly and checks both the callback and what StandInServer
 * stored. Online, the reply's deviceId keys the stored devices row, which must hold the event, the
 * code passed in and the OS. Offline, the success callback must not run and the devices list must
 * not grow.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Backend calls: the first-open device report is stored and answered; offline, no call is made and the user is told. */
@RunWith(RobolectricTestRunner.class)
public class BackendRepliesTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theFirstOpenReportIsStoredWithTheDevice() {
        // Filled from the success callback and polled by await until it holds the parsed reply.
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        DeviceApi2.reportDeviceInfo(RuntimeEnvironment.getApplication(), "INV42", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                reply.set(GsonHolder.GSON.fromJson(data, JsonObject.class));
            }
        });
        long id = await("the first-open reply", reply::get).get("deviceId").getAsLong();
        // The reply's deviceId is used as the store's row id, so the test reads back the row this
        // call created.
        JsonObject stored = StandInServer.store().byId("devices", id);
        assertEquals("first_open", stored.get("event").getAsString());
        assertEquals("INV42", stored.get("jregi").getAsString());
        assertEquals("android", stored.get("os").getAsString());
    }

    @Test
    public void offlineNothingIsSentAndTheUserIsTold() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the call is expected to stop before anything is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counting the rows before the call lets the last check show that nothing was stored,
        // whatever earlier tests left behind.
        int devices = StandInServer.store().list("devices").size();
        AtomicReference<String> reply = new AtomicReference<>();
        DeviceApi2.reportDeviceInfo(RuntimeEnvironment.getApplication(), "", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                reply.set(data);
            }
        });
        await("the no-network toast", () -> "当前网络不可用，请检查你的网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(reply.get());
        assertEquals(devices, StandInServer.store().list("devices").size());
    }
}
