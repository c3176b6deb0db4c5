package com.lanvonia.lanvonia.user;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.api.DeviceApi2;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.storage.CacheReader;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.lanvonia.lanvonia.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session: logged in after the login reply, cleared by log out and by a token the server no longer takes. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.instance.clearUserCache();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void logInThenLogOutClearsTheCache() {
        assertFalse(UserSession.isLoggedIn());
        AppTests.logIn();
        assertTrue(UserSession.isLoggedIn());
        assertEquals("晨练的小林", UserSession.getInstance().getUserAccount().nickname);
        // A non-empty token and a cached account object together mark a real login.
        assertFalse(UserSession.getInstance().getToken().isEmpty());
        assertNotNull(CacheReader.readObject("user_account"));

        BaseApplication.instance.logout();
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getInstance().getToken());
        assertNull(CacheReader.readObject("user_account"));
        assertNull(CacheReader.readObject("user_account_detail"));
        // After logout the shared user id reads "0", the guest value.
        assertEquals("0", BaseApplication.userId);
    }

    @Test
    public void aLoginOnAnotherDeviceEndsThisSession() {
        AppTests.logIn();
        // Builds a raw login request with the common params and a signed body, as the app does, so
        // the server treats it as a login from a second client.
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", "13800000001");
        params.put("ps", "yoga123");
        AtomicBoolean elsewhere = new AtomicBoolean();
        HttpClient.post().url(ApiEndpoints2.loginUrl).content(RequestParams.encodeSignedBody(params)).build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        // The callback only raises a flag and does not touch this session, so the
                        // app still holds its old token.
                        elsewhere.set(true);
                    }
                });
        await("the other login", elsewhere::get);

        // Any authenticated call now carries the stale token; the server's rejection makes the
        // common handling clear the session and toast.
        DeviceApi2.reportDeviceDetail(BaseApplication.instance, "", ApiCallback.DefaultApiCallback);
        // The rejection arrives asynchronously, so the test polls until the session reads logged
        // out.
        await("the session cleared", () -> !UserSession.isLoggedIn());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSession.getInstance().getToken());
    }
}
