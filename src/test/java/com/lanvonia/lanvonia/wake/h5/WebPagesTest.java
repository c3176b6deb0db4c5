/*
 * Drives app screens that show web pages, under Robolectric. Each test triggers a navigation,
 * takes the started Intent with nextStarted and checks its target. It then builds that activity
 * from the same Intent and checks the URL its WebView last loaded, plus a visible control or
 * awaited text. The static open and start helpers are called on a plain host Activity built in
 * setUp, so their Intents can be read back from that host.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: titled pages, outside links with sharing, the sign-up campaign page and campaigns with comments. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Rebuilt before each test. It serves only as the Context handed to the static openers, and
     * nextStarted(host) reads what they started.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Started before any activity is built, so requests made while an activity is being set up
        // have a server to answer them.
        StandInServer.start();
        ClickDebounce.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the last URL the shadow WebView recorded, not what a real engine rendered. The view
     * under webViewId must be a WebView, or the cast fails.
     */
    private static String loaded(Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void theUserAgreementOpensAsATitledWebPage() {
        LoginPageAct login = Robolectric.buildActivity(LoginPageAct.class).setup().get();
        login.findViewById(R.id.tvUserAgreement).performClick();
        // nextStarted takes the Intent the click produced. The same Intent then builds the page,
        // so the page receives the extras the login screen put in it.
        Intent intent = nextStarted(login);
        assertEquals(H5WithTitleActivity.class.getName(), target(intent));

        H5WithTitleActivity page = Robolectric.buildActivity(H5WithTitleActivity.class, intent).setup().get();
        awaitText(page, "用户协议");
        assertEquals(UrlConstants.userAgreementUrl, loaded(page, R.id.webView));
        // The back button is checked for a drawable, because a button with no image would leave an
        // empty tap area.
        assertNotNull("back shows its arrow", ((ImageButton) page.findViewById(R.id.left_button)).getDrawable());
    }

    @Test
    public void anAdLinkOpensInTheOutLinkPageWithSharing() {
        // share.url differs from url by its query. The assertion below therefore proves the page
        // loads the url argument and not the share link.
        ShareBean share = new ShareBean();
        share.title = "夏日瑜伽节";
        share.url = "http://ad.app.alpha.example/summer.html?share=1";
        String url = "http://ad.app.alpha.example/summer.html";
        OutLinkActivity.openUrlWithShare(host, url, share);
        Intent intent = nextStarted(host);
        assertEquals(OutLinkActivity.class.getName(), target(intent));

        OutLinkActivity page = Robolectric.buildActivity(OutLinkActivity.class, intent).setup().get();
        assertEquals(url, loaded(page, R.id.webView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_share).getVisibility());
    }

    @Test
    public void theSignUpCampaignPageLoadsItsUrl() {
        // Built as newVipUidUrl followed by "10001". The page appends "&wid=" and the logged-in
        // account's wid, which the assertion reads from UserSession at check time.
        String url = UrlConstants.newVipUidUrl + "10001";
        SignActiveActivity.start(host, url, null, "A01", "A0103");
        Intent intent = nextStarted(host);

        SignActiveActivity page = Robolectric.buildActivity(SignActiveActivity.class, intent).setup().get();
        assertEquals(url + "&wid=" + UserSession.getInstance().getUserAccount().wid, loaded(page, R.id.webView));
    }

    @Test
    public void aCampaignShowsItsPageAndCommentsAndTakesANewComment() {
        // Logged in before the campaign opens, since the comment below is posted as a user.
        AppTests.logIn();
        ActivitiesActivity.start(host, "1", new ShareBean());
        ActivitiesActivity page = Robolectric.buildActivity(ActivitiesActivity.class, nextStarted(host)).setup().get();
        // This page's WebView has its own id, load_activities. Its URL is activityContentDetailUrl
        // with "1" formatted in.
        assertEquals(String.format(UrlConstants.activityContentDetailUrl, "1"), loaded(page, R.id.load_activities));
        awaitText(page, "已报名，期待");
        // The comment count starts at 1, so the send below must raise it to 2.
        awaitText(page, "全部评论(1)");

        ((EditText) page.findViewById(R.id.input_comment)).setText("周末见");
        // The new comment's text and the raised count must both appear, which shows the list was
        // refreshed after the send.
        page.findViewById(R.id.tv_send).performClick();
        awaitText(page, "周末见");
        awaitText(page, "全部评论(2)");
    }
}
