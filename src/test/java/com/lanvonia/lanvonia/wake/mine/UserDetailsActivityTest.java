package com.lanvonia.lanvonia.wake.mine;

import android.content.Intent;

import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/** A user's profile → their fans list, from the store's follows. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void profileOpensTheFansList() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("ubid", 10001L);
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        awaitText(profile, "每天练一点");
        profile.findViewById(R.id.line_fans).performClick();
        Intent fans = nextStarted(profile);
        assertEquals(FlollowAndFansAct.class.getName(), target(fans));
        assertEquals(0, fans.getIntExtra("index", -1));

        FlollowAndFansAct list = Robolectric.buildActivity(FlollowAndFansAct.class, fans).setup().get();
        awaitText(list, "阿周老师");
    }
}
