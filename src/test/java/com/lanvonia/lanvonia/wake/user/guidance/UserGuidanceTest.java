package com.lanvonia.lanvonia.wake.user.guidance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-user guidance: sex, age and goal, then the yoga level, then the recommended lessons are added. */
@RunWith(RobolectricTestRunner.class)
public class UserGuidanceTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
    }

    private static void click(android.app.Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean practises(String userId, long lessonId) {
        for (JsonObject row : StandInServer.store().where("userLessons", "userId", userId)) {
            if (row.get("lessonId").getAsLong() == lessonId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAnswersPickLessonsThatAreAddedToTheUsersLessons() {
        AppTests.logIn();
        assertEquals(false, practises("10001", 2004));
        UserGuidance1Act step1 = Robolectric.buildActivity(UserGuidance1Act.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View title = step1.findViewById(R.id.tvTitle);
        assertTrue("the step count below the status bar", title.getTop() >= ((View) title.getParent()).getPaddingTop());
        click(step1, R.id.btnNext);
        Intent intent = nextStarted(step1);
        assertEquals(UserGuidance2Act.class.getName(), target(intent));

        UserGuidance2Act step2 = Robolectric.buildActivity(UserGuidance2Act.class, intent).setup().get();
        awaitText(step2, "22岁");
        ((RadioButton) step2.findViewById(R.id.rbSexBoy)).setChecked(true);
        ((SeekBar) step2.findViewById(R.id.seekbar)).setProgress(18);
        awaitText(step2, "30岁");
        ((RadioButton) step2.findViewById(R.id.user_target_3)).setChecked(true);
        click(step2, R.id.btnNext);
        intent = nextStarted(step2);
        assertEquals(30, intent.getIntExtra("age", 0));
        assertEquals(3, intent.getIntExtra("selectPosition", 0));

        UserGuidance3Act step3 = Robolectric.buildActivity(UserGuidance3Act.class, intent).setup().get();
        ((RadioButton) step3.findViewById(R.id.user_level_1)).setChecked(true);
        click(step3, R.id.btnNext);
        intent = nextStarted(step3);
        assertEquals(UserGuidance4Act.class.getName(), target(intent));

        UserGuidance4Act step4 = Robolectric.buildActivity(UserGuidance4Act.class, intent).setup().get();
        awaitText(step4, "睡前冥想");
        RecyclerView rows = step4.findViewById(R.id.recyclerView);
        View bedtime = await("睡前冥想's row", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("睡前冥想".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.lesson_title)).getText())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        awaitPicture(bedtime.findViewById(R.id.lesson_pic)); // the picture its lesson page shows
        assertEquals("a 48dp picture, as the lesson lists show", Math.round(48 * step4.getResources().getDisplayMetrics().density), bedtime.findViewById(R.id.lesson_pic).getWidth());
        rows.scrollToPosition(5);
        awaitText(step4, "90人已参加"); // 肩颈放松 (2105) as its lesson page counts
        click(step4, R.id.btnNext);
        await("the guidance closing", step4::isFinishing);
        assertEquals(true, practises("10001", 2004));
        assertEquals(false, practises("10001", 2102)); // 拜日式 A, a part of 基础拜日式, is no lesson of its own
        JsonObject user = StandInServer.store().byId("users", 10001);
        assertEquals(30, user.get("age").getAsInt());
        assertEquals(1, user.get("yogaLevel").getAsInt());
    }
}
