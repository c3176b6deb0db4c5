/*
 * Follows a lesson's energy tip into the energy intro and checks the reward texts the server
 * supplies. The lesson page is built for one lesson id, its tip row launches EnergyIntroActivity,
 * and that activity is then built from the started intent. shown finds the intro's
 * EnergyIntroduceDialog by the tag energy, and textOf reads a TextView inside the dialog's view.
 */
package com.lanvonia.lanvonia.dialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail.LectureDetailActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Energy intro: a lesson's energy tip shows the server's reward and opens the intro, which shows the reward table from the server in a dialog wide enough to read, with a title to tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnergyIntroActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theTipOpensTheIntroWithTheServersRewards() {
        LectureDetailActivity lesson = Robolectric.buildActivity(LectureDetailActivity.class,
                new Intent().putExtra("aid", 2130L)).setup().get();
        TextView tipText = lesson.findViewById(R.id.lesson_energy_tv);
        // The tip text arrives from the server after setup, so it is polled rather than read once.
        await("the lesson's energy tip", () -> "完整习练1次课程，奖励10个能量值。".equals(tipText.getText().toString()));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.energy_layout).getVisibility());
        lesson.findViewById(R.id.energy_layout).performClick();
        Intent started = nextStarted(lesson);
        assertEquals(EnergyIntroActivity.class.getName(), target(started));

        EnergyIntroActivity intro = Robolectric.buildActivity(EnergyIntroActivity.class, started).setup().get();
        // shown returns null until the fragment exists and has a view, which keeps await polling.
        EnergyIntroduceDialog dialog = await("the intro dialog", () -> shown(intro));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("完整习练1次课程，奖励能量值：常规课10个，综合课15个，冥想课10个，练习计划10个。", textOf(dialog, R.id.tv_energy_introduce_get_practice));
        assertEquals("分享每日签到，奖励5个能量值。", textOf(dialog, R.id.tv_title_energy_share));
        assertEquals("分享练习记录，奖励5个能量值。", textOf(dialog, R.id.tv_title_energy_share_history));

        View title = dialog.getView().findViewById(R.id.tv_title_energy_introduce);
        int screen = intro.getResources().getDisplayMetrics().widthPixels;
        // The dialog must be wider than half the screen; for example, on a screen 720 pixels wide
        // it needs at least 361.
        assertTrue("the dialog is wide enough to read: " + dialog.getView().getWidth(), dialog.getView().getWidth() * 2 > screen);
        assertTrue("the title has a size to tap", title.getWidth() > 0 && title.getHeight() > 0);
        title.performClick();
        // Tapping the title is expected to open the external-link page from the intro.
        assertEquals(OutLinkActivity.class.getName(), target(nextStarted(intro)));

        dialog.getView().findViewById(R.id.image_close).performClick();
        // Closing the dialog must finish the hosting activity, which is polled rather than checked
        // at once.
        await("the intro closed", intro::isFinishing);
    }

    private static String textOf(EnergyIntroduceDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static EnergyIntroduceDialog shown(EnergyIntroActivity intro) {
        Fragment fragment = intro.getSupportFragmentManager().findFragmentByTag("energy");
        // Checks for a view as well as the tag, so a dialog that is not yet laid out is not
        // returned.
        return fragment != null && fragment.getView() != null ? (EnergyIntroduceDialog) fragment : null;
    }
}
