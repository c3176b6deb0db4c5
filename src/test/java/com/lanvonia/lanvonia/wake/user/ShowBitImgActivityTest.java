/*
 * Opens the avatar viewer as a caller would, through startActivity3 from a plain Activity, and
 * checks that the store's avatar URL for user 10002 arrives as the url extra. It then builds the
 * viewer from that Intent, waits for the avatar to be drawn and taps the top bar to close it.
 */
package com.lanvonia.lanvonia.wake.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image of a user's avatar: shown, and closed by a tap on the top bar. */
@RunWith(RobolectricTestRunner.class)
public class ShowBitImgActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        // Resetting click debouncing before each test keeps a click from an earlier test from
        // holding back the tap here.
        ClickDebounce.reset();
    }

    @Test
    public void theAvatarShowsFullScreenAndATapCloses() {
        String avatar = StandInServer.store().byId("users", 10002).get("u_icon_url").getAsString();
        Activity userDetails = Robolectric.buildActivity(Activity.class).setup().get();
        ShowBitImgActivity.startActivity3(userDetails, avatar);
        Intent intent = nextStarted(userDetails);
        assertEquals(avatar, intent.getStringExtra("url"));

        ShowBitImgActivity page = Robolectric.buildActivity(ShowBitImgActivity.class, intent).setup().get();
        ImageView image = page.findViewById(R.id.show_big_img);
        // The placeholder is 1 px; the square avatar is drawn fitted to the screen's width.
        await("the avatar drawn", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 1);
        // Equal intrinsic sides show the square avatar kept its shape when fitted.
        assertEquals(image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());

        page.findViewById(R.id.top_layout).performClick();
        // Idling the main looper runs the work the click queued before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
