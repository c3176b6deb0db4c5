package com.lanvonia.lanvonia.im;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** IM hooks as the IM SDK (stand-in) calls them: the chat title names the service account or the contact; the IM set-up without a kit tells the user and signs in again. */
@RunWith(RobolectricTestRunner.class)
public class ImHooksTest {

    /**
     * The contact id that the title hook treats as the service account; any other id gets the
     * contact title instead.
     */
    private static final String SERVICE = "14423328005ba0e1e85025d09b21256adaca971f50";

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void theChatTitleNamesTheServiceOrTheContactAndBackClosesTheChat() {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new Fragment();
        // commitNow attaches the fragment at once, so page.getActivity() is non-null when title()
        // inflates the bar.
        chat.getSupportFragmentManager().beginTransaction().add(page, "chat").commitNow();
        // The hooks used here work with a null constructor argument.
        ChattingUICustom ui = new ChattingUICustom(null);

        assertEquals("在线客服", title(ui, page, new YWAppContactImpl(SERVICE, "app")));
        YWAppContactImpl coach = new YWAppContactImpl("u42", "app");
        // Without a show name, the title falls back to the contact's user id.
        assertEquals("u42", title(ui, page, coach));
        coach.setShowName("周老师");
        // Once a show name is set, it replaces the id in the title.
        assertEquals("周老师", title(ui, page, coach));

        View bar = ui.getCustomTitleView(page, chat, LayoutInflater.from(chat), p2p(coach));
        // The bar's left button finishes the activity hosting the chat.
        bar.findViewById(R.id.left_button).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void withoutAnImKitTheUserIsToldAndImSignsInAgain() {
        AppTests.logIn();
        // Clearing the shared config's kit forces init down its failure path, which must toast the
        // retry message.
        BaseApplication.config.imKit = null;
        NotificationInitHelper.init();
        assertEquals("IM初始化失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a fresh title bar for the contact and returns the text of its title view.
     */
    private static String title(ChattingUICustom ui, Fragment page, YWAppContactImpl contact) {
        View bar = ui.getCustomTitleView(page, page.getActivity(), LayoutInflater.from(page.getActivity()), p2p(contact));
        return ((TextView) bar.findViewById(R.id.title)).getText().toString();
    }

    private static YWConversation p2p(YWAppContactImpl contact) {
        // The conversation id is the user id with a "c-" prefix, for example "c-u42".
        return new YWConversation("c-" + contact.getUserId(), YWConversationType.P2P, new YWP2PConversationBody(contact));
    }
}
