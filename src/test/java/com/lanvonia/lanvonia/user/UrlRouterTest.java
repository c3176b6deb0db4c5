/*
 * Tests pass H5 links to UrlRouter.openLink from a fresh bare activity and read the intents it
 * starts. App paths on the H5 host open their screens, and paths that need login send a guest to
 * the login page only. Links on other hosts, and strings that are not links, return false and
 * start nothing. The session is cleared around each test.
 */
package com.lanvonia.lanvonia.user;

import android.app.Activity;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app H5 links: an app host path opens its screen, the login gate, and links the app leaves to the web view. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    /**
     * The H5 host that openLink routes; links on any other host are left to the web view.
     */
    private static final String H5 = "http://h5.app.alpha.example/";

    private Activity page;

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.instance.clearUserCache();
        // A fresh activity per test, so the queue of started intents begins empty.
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void aUserPageNeedsLoginThenOpensTheUser() {
        // For a guest, the link still counts as handled, but the login page starts instead of the
        // user screen.
        assertTrue(UrlRouter.openLink(page, H5 + "h5ToAppUserDetail?uid=10002"));
        assertEquals(LoginPageAct.class.getName(), target(shadowOf(page).getNextStartedActivity()));

        AppTests.logIn();
        assertTrue(UrlRouter.openLink(page, H5 + "h5ToAppUserDetail?uid=10002"));
        Intent user = shadowOf(page).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), target(user));
        // The uid from the query, 10002, must reach the user screen through the extras.
        assertTrue(user.getExtras().toString().contains("10002"));
    }

    @Test
    public void aGuestFollowingAVipPathLinkIsOnlySentToLogIn() {
        assertTrue(UrlRouter.openLink(page, H5 + "h5appfindmorelesson"));
        assertEquals(LoginPageAct.class.getName(), target(shadowOf(page).getNextStartedActivity()));
        // No second intent follows the login page, so the guest is not also sent to the VIP
        // screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void lessonAndSvipLinksOpenTheirScreensWithoutLogin() {
        assertTrue(UrlRouter.openLink(page, H5 + "h5ToAppLessonCategoryThreeDetail?lssi=3001"));
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(ComprehensiveBLessonDetailActivity.class.getName(), target(lesson));
        // The lssi value 3001 is passed on to the lesson detail screen.
        assertTrue(lesson.getExtras().toString().contains("3001"));

        // The SVIP intro path opens the out-link screen without asking a guest to log in.
        assertTrue(UrlRouter.openLink(page, H5 + "h5appsvippayintroduce"));
        assertEquals(OutLinkActivity.class.getName(), target(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void otherHostsAreLeftToTheWebView() {
        assertFalse(UrlRouter.openLink(page, "http://www.other.example/h5ToAppUserDetail?uid=10002"));
        assertFalse(UrlRouter.openLink(page, "not a link"));
        // Neither unrouted link started anything.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
