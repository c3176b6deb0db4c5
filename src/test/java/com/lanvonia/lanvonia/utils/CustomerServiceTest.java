/*
 * Tests check customer service routing: a logged-in user's service link opens the Meiqia
 * conversation screen with client info built from the session and the link's source. An intro-page
 * helper opens the service H5 page, whose title-bar buttons must show their images. The session is
 * cleared around each test.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.server.StandInServer;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: an H5 link opens the Meiqia chat (stand-in) with the signed-in user's details; the intro pages open the service H5. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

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
    @SuppressWarnings("unchecked")
    public void theChatCarriesTheUserAndItsSource() {
        AppTests.logIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The source query value, including non-ASCII text, is expected back unchanged in the
        // client info.
        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5appcustomerservice?source=订单-1"));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), target(chat));
        // The client info travels as a serializable map extra, so the cast is unchecked.
        Map<String, String> client = (Map<String, String>) chat.getSerializableExtra(MQConversationActivity.EXTRA_CLIENT_INFO);
        assertEquals("晨练的小林", client.get("name"));
        // The wid is the logged-in user id 10001 with a "W" prefix.
        assertEquals("W10001", client.get("wid"));
        assertEquals("订单-1", client.get("source"));

        assertTrue(UrlRouter.openLink(page, "http://h5.app.alpha.example/h5appcustomerservice"));
        client = (Map<String, String>) shadowOf(page).getNextStartedActivity()
                .getSerializableExtra(MQConversationActivity.EXTRA_CLIENT_INFO);
        // Without a source parameter, the source falls back to MeiqiaUtils.H5_INTRO_PAGE.
        assertEquals(MeiqiaUtils.H5_INTRO_PAGE, client.get("source"));
    }

    @Test
    public void anIntroPageOpensTheServiceH5WithItsPath() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The consult path is expected percent-encoded as the path query value of the service page
        // URL in the started intent's extras.
        MeiqiaUtils.openEncodedH5(page, MeiqiaUtils.SUPER_VIP_CONSULT);
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5WithTitleActivity.class.getName(), target(h5));
        // The extras string is also the failure message, so a mismatch shows what was actually
        // passed.
        assertTrue(h5.getExtras().toString(), h5.getExtras().toString()
                .contains("customerService.do?path=%E8%B6%85%E7%BA%A7VIP%E5%92%A8%E8%AF%A2"));
        // The page's back and refresh buttons show their pictures, not blank slivers.
        H5WithTitleActivity service = Robolectric.buildActivity(H5WithTitleActivity.class, h5).setup().get();
        assertNotNull(((ImageButton) service.findViewById(R.id.left_button)).getDrawable());
        assertNotNull(((ImageButton) service.findViewById(R.id.button_refresh)).getDrawable());
    }
}
