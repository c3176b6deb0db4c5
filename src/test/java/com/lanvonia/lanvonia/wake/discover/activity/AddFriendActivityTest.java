/*
 * Robolectric tests of the add-friend screen backed by StandInServer. After logging in, the first
 * test waits for a recommended user and follows two entries to the intents they start: the
 * friends-list entry and the search icon. It then drives the search screen by typing a name and
 * firing the keyboard's search action. The second test runs two searches in a row and checks that
 * the second list holds only its own results.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding friends: recommended users, then the Weibo friends page and a search by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddFriendActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void recommendsUsersAndOpensWeiboFriendsAndSearch() {
        AppTests.logIn();
        // setup() takes the activity through create, start and resume, so its loading has begun
        // before awaitText starts polling for the recommended user.
        AddFriendActivity friends = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        awaitText(friends, "阿周老师");
        awaitText(friends, "添加好友"); // the page's title

        clickText(friends, "微博好友");
        // Under Robolectric the click only records the started intent; nextStarted reads it back,
        // and its target is compared with the expected activity's class name.
        assertEquals(SinaFriendListActivity.class.getName(), target(nextStarted(friends)));

        // The icon must already be laid out with a real height before it is clicked.
        assertTrue(friends.findViewById(R.id.search_icon).getHeight() > 0);
        click(friends.findViewById(R.id.search_icon));
        Intent search = nextStarted(friends);
        assertEquals(SearchUserActivity.class.getName(), target(search));

        SearchUserActivity searching = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        EditText name = searching.findViewById(R.id.input_name);
        // The field is made the window's current focus, as it would be for a user typing into it.
        shadowOf(searching).setCurrentFocus(name);
        name.setText("阿周");
        // onEditorAction hands IME_ACTION_SEARCH to the field's editor-action listener, the same
        // route the keyboard's search key takes.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(searching, "阿周老师");
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnResults() {
        AppTests.logIn();
        SearchUserActivity searching = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText name = searching.findViewById(R.id.input_name);
        shadowOf(searching).setCurrentFocus(name);
        name.setText("阿周");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(searching, "阿周老师");
        // The same field and list are reused, so the assertion below catches results from the
        // first query left beside the second's.
        name.setText("小夏");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(searching, "新来的小夏");
        assertFalse(AppTests.texts(searching).contains("阿周老师"));
    }
}
