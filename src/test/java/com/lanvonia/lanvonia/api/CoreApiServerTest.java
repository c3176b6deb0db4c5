/*
 * Runs the app's request code against StandInServer, whose base URL comes from start and must
 * already be what the endpoints use. Login goes through AppTests.logIn and leaves the token in
 * UserSession. A later device report reuses that session and must return the same token and user.
 * The wrong-password case signs and posts a body by hand, and the ad case decodes a typed reply.
 * Each asynchronous call puts its outcome, either the success value or the exception, into an
 * AtomicReference, and the private await drives the looper until one arrives.
 */
package com.lanvonia.lanvonia.api;

import android.os.Looper;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.bean.ad.NewAdBean;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.GsonTypedCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own request code (api/RequestParams, http/HttpClient, net/callback) against the
 * backend stand-in: log in by password, the start-up session refresh with the device report,
 * a wrong password, and the splash ads.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreApiServerTest {

    private String base;

    @Before
    public void setUp() {
        base = StandInServer.start();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void baseUrlPointsAtTheStandIn() {
        assertEquals(base, ApiEndpoints2.baseUrl);
        // Only the loopback host prefix is fixed here; the rest of the URL comes from base.
        assertTrue(ApiEndpoints2.loginUrl.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void loginThenRefreshSessionWithDeviceReport() {
        LoginResp login = AppTests.logIn("13800000001", "yoga123");
        assertNotNull(login.token);
        assertEquals(10001L, login.user.id);
        assertEquals("晨练的小林", login.user.nickname);
        assertEquals(login.token, UserSession.getInstance().getToken());

        final AtomicReference<Object> result = new AtomicReference<>();
        // Both outcomes land in result, so an error reply shows up in the assertion message
        // instead of leaving await to time out.
        DeviceApi2.reportDeviceDetail(RuntimeEnvironment.getApplication(), "", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                result.set(GsonHolder.GSON.fromJson(data, LoginResp.class));
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        Object refreshed = await(result);
        assertTrue(String.valueOf(refreshed), refreshed instanceof LoginResp);
        assertEquals(login.token, ((LoginResp) refreshed).token);
        assertEquals(10001L, ((LoginResp) refreshed).user.id);
    }

    @Test
    public void wrongPasswordIsRefused() {
        final AtomicReference<Object> result = new AtomicReference<>();
        // Starts from the common parameters every request carries, adds the phone and password
        // keys, then signs the whole map into the body.
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", "13800000001");
        params.put("ps", "not-the-password");
        HttpClient.post().url(ApiEndpoints2.loginUrl).content(RequestParams.encodeSignedBody(params)).build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, ApiResp resp) {
                        result.set(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        Object outcome = await(result);
        assertTrue(String.valueOf(outcome), outcome instanceof ApiException);
        // The refusal must arrive through onError as an ApiException carrying code 4005, not as a
        // success.
        assertEquals(4005, ((ApiException) outcome).code);
    }

    @Test
    public void splashAdsComeFromTheStore() {
        final AtomicReference<Object> result = new AtomicReference<>();
        TrackingApi.requestAds(this, new GsonTypedCallback<NewAdBean>(NewAdBean.class) {
            @Override
            public void onSuccess(NewAdBean bean) {
                result.set(bean);
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        Object outcome = await(result);
        assertTrue(String.valueOf(outcome), outcome instanceof NewAdBean);
        NewAdBean ads = (NewAdBean) outcome;
        // The store is expected to hold exactly one ad, id 1101, with a non-empty picture URL.
        assertEquals(1, ads.appADVOList.size());
        assertEquals(1101L, ads.appADVOList.get(0).id);
        assertFalse(ads.appADVOList.get(0).ad_pic_url_2.isEmpty());
    }

    /** Runs the main looper (replies are posted to it after 200 ms) until the callback has run. */
    private static Object await(AtomicReference<Object> result) {
        // Worked timing: each turn sleeps 20 ms of real time for the network thread, then moves
        // the paused main looper on by 250 ms. That is more than the 200 ms posting delay, so a
        // reply waiting on the looper runs in the same turn. The 15000 ms deadline is counted in
        // real time.
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // A null here means no callback ran before the deadline.
        assertNotNull("no reply within 15 s", result.get());
        return result.get();
    }
}
