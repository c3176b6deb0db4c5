/*
 * One Robolectric test goes from the home screen's practice tab, through the live button, to the
 * live list. It opens a coming lesson and checks the Intent sent to the live router. It then opens
 * the lives-by-tag screen and checks its toolbar title and the readability of its two tab titles.
 */
package com.lanvonia.lanvonia.wake.practice.live;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveYoGaLessonActivity;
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
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live lessons from the Practice tab: listed by state, a coming lesson opens through the live router; the lives by tag name their tabs readably. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Before
    public void setUp() {
        // LessonTests is package-private to the lesson package, so this test only starts the
        // server.
        StandInServer.start();
    }

    @Test
    public void thePracticeTabsLiveButtonListsComingLessonsAndOpensOne() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_practice).performClick();
        // This text appearing shows the practice tab has loaded before its live button is tapped.
        awaitText(home, "计划课程");
        home.findViewById(R.id.iv_video_live).performClick();
        Intent intent = nextStarted(home);
        assertEquals(LiveYoGaLessonActivity.class.getName(), target(intent));

        LiveYoGaLessonActivity lives = Robolectric.buildActivity(LiveYoGaLessonActivity.class, intent).setup().get();
        awaitText(lives, "直播预告");
        awaitText(lives, "第二课：坐姿体式");
        clickText(lives, "第二课：坐姿体式");
        Intent router = nextStarted(lives);
        assertEquals(LiveRouterActivity.class.getName(), target(router));
        // The router must receive live 5003; a missing extra would read the default 0.
        assertEquals(5003L, router.getLongExtra(LiveRouterActivity.EXTRA_LIVE_ID, 0));

        // the lives by tag (from the classroom header): each tag's title is readable on the tab row
        LiveMainActivity tags = Robolectric.buildActivity(LiveMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveMainActivity.class)).setup().get();
        awaitText(tags, "瑜伽体式精讲系列");
        assertEquals("每日新课", ((TextView) tags.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        // The tab layout's first child is the strip holding one view per tab, and two tabs are
        // expected.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tags.findViewById(R.id.sliding_tab_layout)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each tab's first child is its title. A colour passes only when fully opaque and not
            // pure white: for example, 0xFF333333 passes, while 0x80333333 and 0xFFFFFFFF fail.
            TextView title = (TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
            int color = title.getCurrentTextColor();
            assertTrue(title.getText() + " unreadable", Color.alpha(color) == 255 && color != Color.WHITE);
        }
    }
}
