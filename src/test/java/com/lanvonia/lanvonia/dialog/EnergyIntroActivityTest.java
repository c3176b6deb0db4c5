package com.lanvonia.lanvonia.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.energy.EnergyIntroduceBean;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonEnergyView;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Energy intro: the lesson's energy tip opens the intro, which shows the reward table from the server. */
@RunWith(RobolectricTestRunner.class)
public class EnergyIntroActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theTipOpensTheIntroWithTheServersRewards() {
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        LessonEnergyView tip = new LessonEnergyView(lesson);
        lesson.setContentView(tip);
        tip.bindLesson(12, Collections.singletonMap("12", "15"));
        assertEquals("完整习练1次课程，奖励15个能量值。",
                ((TextView) tip.findViewById(R.id.lesson_energy_tv)).getText().toString());
        tip.findViewById(R.id.energy_layout).performClick();
        Intent started = nextStarted(lesson);
        assertEquals(EnergyIntroActivity.class.getName(), target(started));

        EnergyIntroActivity intro = Robolectric.buildActivity(EnergyIntroActivity.class, started).setup().get();
        EnergyIntroduceDialog dialog = await("the intro dialog", () -> shown(intro));
        EnergyIntroduceBean rewards = (EnergyIntroduceBean) dialog.getArguments()
                .getSerializable(EnergyIntroduceBean.class.getName());
        assertEquals(10, rewards.APP_WAKE_BONUS_ACT_COMMON_LESSON_PRACTISED.bonuses.get(0).bonus_value);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.tv_title_energy_introduce).performClick();
        assertEquals(OutLinkActivity.class.getName(), target(nextStarted(intro)));

        dialog.getView().findViewById(R.id.image_close).performClick();
        await("the intro closed", intro::isFinishing);
    }

    private static EnergyIntroduceDialog shown(EnergyIntroActivity intro) {
        Fragment fragment = intro.getSupportFragmentManager().findFragmentByTag("energy");
        return fragment != null && fragment.getView() != null ? (EnergyIntroduceDialog) fragment : null;
    }
}
