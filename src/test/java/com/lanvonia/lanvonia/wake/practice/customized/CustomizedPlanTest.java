/*
 * Runs the customized-plan survey from end to end in Robolectric: attention, basic info, goal,
 * questions, assessment, plan detail and the first day's player. Each page is left by clicking
 * next_step or its button, and the next page is built from the intent the previous one started.
 * Before the player is built, the first day's video URL from StandInServer's store gets a
 * 90-second duration in ShadowMediaMetadataRetriever. The player's private lessonTimer is then
 * moved close to the end. Letting the main looper run past that end must start the punch card and
 * leave the lesson in the history.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.history.HistoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.VideoLessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.BaseVideoPlayerActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.assertOnScreen;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPlayedUrl;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitTextScrolling;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The customized plan's survey: attention, basic information, a goal, then its questions, answered into a body assessment and the customized plan of its level, whose first day plays and is logged in 习练记录 as the lesson the plan names. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedPlanTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void aChosenGoalsAnsweredQuestionsGiveTheBodyAssessmentAndItsPlan() throws Exception {
        // The same second account the Practice tab test uses for the customize entry.
        logIn("13800000002", "teach456");
        CustomizedAttentionActivity attention = Robolectric.buildActivity(CustomizedAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomizedAttentionActivity.class)).setup().get();
        // The attention and basic-info pages are passed with their defaults; only the goal and the
        // answer are chosen.
        attention.findViewById(R.id.next_step).performClick();
        Intent basic = nextStarted(attention);
        assertEquals(CustomizedBasicInfoActivity.class.getName(), target(basic));

        CustomizedBasicInfoActivity info = Robolectric.buildActivity(CustomizedBasicInfoActivity.class, basic).setup().get();
        info.findViewById(R.id.next_step).performClick();
        Intent goal = nextStarted(info);
        assertEquals(CustomizedPracticeGoalActivity.class.getName(), target(goal));

        CustomizedPracticeGoalActivity goals = Robolectric.buildActivity(CustomizedPracticeGoalActivity.class, goal).setup().get();
        // One goal is chosen, and it decides the question that appears next.
        clickText(goals, "缓解疼痛");
        goals.findViewById(R.id.next_step).performClick();
        Intent questions = nextStarted(goals);
        assertEquals(CustomizedAnswerQuesActivity.class.getName(), target(questions));

        CustomizedAnswerQuesActivity answer = Robolectric.buildActivity(CustomizedAnswerQuesActivity.class, questions).setup().get();
        awaitText(answer, "疼痛持续多久了？");
        // The answer decides the assessment text shown next and the plan it leads to.
        clickText(answer, "一年以上");
        answer.findViewById(R.id.next_step).performClick();
        Intent result = nextStarted(answer);
        assertEquals(CustomizedResultActivity.class.getName(), target(result));
        CustomizedResultActivity assessment = Robolectric.buildActivity(CustomizedResultActivity.class, result).setup().get();
        awaitText(assessment, "不适持续较久，需要系统调理");

        assessment.findViewById(R.id.check_my_plan).performClick();
        Intent plan = nextStarted(assessment);
        assertEquals(CustomizedPlanDetailAct.class.getName(), target(plan));
        CustomizedPlanDetailAct detail = Robolectric.buildActivity(CustomizedPlanDetailAct.class, plan).setup().get();
        // The plan row packs the lesson name, its minutes and its level into one text, separated
        // by two spaces.
        awaitText(detail, "肩颈放松  25分钟  L2");
        awaitText(detail, "第一天");
        // under the loaded cover the start button stays on the screen
        awaitPicture(detail.findViewById(R.id.mine_plan_pic));
        assertOnScreen(detail.findViewById(R.id.start_practice_layout));

        detail.findViewById(R.id.start_practice_layout).performClick();
        Intent day = nextStarted(detail);
        assertEquals(CustomizedPlanPlayerActivity.class.getName(), target(day));
        // Reads the URL from the store so the assertion below compares the player's URL with the
        // server's own value.
        String video = StandInServer.store().first("targetVods", "videoId", "tv8403").get("playURL").getAsString();
        // Must be registered before the player is built, so duration lookups for this URL return
        // 90000 ms, that is 90 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video, new HashMap<String, String>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        CustomizedPlanPlayerActivity player = Robolectric.buildActivity(CustomizedPlanPlayerActivity.class, day).setup().get();
        // awaitPlayedUrl accepts the mobile-data prompt and reads the private videoUrl field by
        // reflection.
        assertEquals(video, awaitPlayedUrl(player));
        // lessonTimer is private to BaseVideoPlayerActivity, so it is read through reflection.
        Field field = BaseVideoPlayerActivity.class.getDeclaredField("lessonTimer");
        field.setAccessible(true);
        VideoLessonTimer timer = (VideoLessonTimer) field.get(player);
        // Waits until the timer has begun counting before moving it forward.
        await("the lesson timer running", () -> timer.getElapsed() > 0);
        timer.setElapsed(88); // played through: 88 of its 90 seconds
        // Runs every main-looper task due within 95 seconds, which carries playback past the
        // 90-second duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertEquals(CustomizedPunchCardActivity.class.getName(), target(nextStarted(player)));
        // A new history page must list the plan's lesson, scrolling its lists until the row
        // appears.
        awaitTextScrolling(Robolectric.buildActivity(HistoryActivity.class).setup().get(), "肩颈放松");
    }
}
