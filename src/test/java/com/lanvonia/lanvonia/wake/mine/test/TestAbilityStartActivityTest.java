package com.lanvonia.lanvonia.wake.mine.test;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;


import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.download.DownloadTests.connectDownloadService;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.clickText;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ability test from the Mine menu, a first start: start → hints → the tests from the store (four 30 s tests, one a part: 时长02:00) → the videos fetched → each video, its question and the tapped answer → personal data → the levels, score, ring and bars of those answers → recommended lessons (the top-level ones, with their pages' counts and teacher). */
@RunWith(RobolectricTestRunner.class)
public class TestAbilityStartActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void testListLeadsToTheVideos() throws Exception {
        logIn();
        // The download service is connected before the test list opens, so the test videos can be
        // fetched into DownloadPaths.
        connectDownloadService();
        MainActivity home = openMineTab("晨练的小林");
        tap(home.findViewById(R.id.line_abilitytest));
        Intent startIntent = nextStarted(home);
        assertEquals(TestAbilityStartActivity.class.getName(), target(startIntent));

        TestAbilityStartActivity start = Robolectric.buildActivity(TestAbilityStartActivity.class, startIntent).setup().get();
        start.findViewById(R.id.prepare_to_test).performClick();
        Intent hintIntent = nextStarted(start);
        TestAbilityImportantHintActivity hint = Robolectric.buildActivity(TestAbilityImportantHintActivity.class, hintIntent).setup().get();
        hint.findViewById(R.id.enter_test).performClick();
        Intent readyIntent = nextStarted(hint);
        assertEquals(TestAbilityReadyActivity.class.getName(), target(readyIntent));

        TestAbilityReadyActivity ready = Robolectric.buildActivity(TestAbilityReadyActivity.class, readyIntent).setup().get();
        awaitText(ready, "柔韧测试");
        awaitText(ready, "时长02:00");
        ready.findViewById(R.id.start_test).performClick();
        Intent play = nextStarted(ready);
        assertEquals(TestVideoPlayActivity.class.getName(), target(play));
        // All four videos must be on disk, not empty, and each is given a 2000 ms duration in
        // ShadowMediaMetadataRetriever. Without that the shadow has no duration to return for the
        // file.
        for (String video : new String[]{"lesson_2003.mp4", "ability_balance.mp4", "ability_fitness.mp4", "ability_pressure.mp4"}) {
            File file = DownloadPaths.getTestVideoFile(video);
            assertTrue(file.length() > 0);
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }

        TestVideoPlayActivity player = Robolectric.buildActivity(TestVideoPlayActivity.class, play).setup().get();
        // After each of the first three videos the rest text offers to skip the rest, and the next
        // test is named.
        answer(player, "双腿伸直坐姿前屈，手能碰到哪里？", R.id.answer3, "秒后 进入下一个动作", "跳过休息");
        awaitText(player, "接下来：平衡测试");
        player.findViewById(R.id.skip_btn).performClick();
        answer(player, "闭眼单腿站立，能保持多久？", R.id.answer1, "秒后 进入下一个动作", "跳过休息");
        awaitText(player, "接下来：体能测试");
        player.findViewById(R.id.skip_btn).performClick();
        answer(player, "原地开合跳，能连续跳多久？", R.id.answer2, "秒后 进入下一个动作", "跳过休息");
        awaitText(player, "接下来：压力测试");
        player.findViewById(R.id.skip_btn).performClick();
        // The last video's rest text leads to the next step instead, and skipping it opens the
        // personal-info screen.
        answer(player, "最近一周，你常感到紧张或焦虑吗？", R.id.answer3, "秒后 开始下一步", "下一步");
        player.findViewById(R.id.skip_btn).performClick();
        Intent infoIntent = nextStarted(player);
        assertEquals(TestPersonInfoActivity.class.getName(), target(infoIntent));
        TestPersonInfoActivity info = Robolectric.buildActivity(TestPersonInfoActivity.class, infoIntent).setup().get();
        clickText(info, "匀称，略有赘肉");
        clickText(info, "7~8小时");
        clickText(info, "30分钟~1小时");
        // Picker positions, not height or weight values: index 65 for height and index 15 for
        // weight.
        pick(info, "身高", 65);
        pick(info, "体重", 15);
        info.findViewById(R.id.next_step).performClick();
        Intent resultIntent = nextStarted(info);
        assertEquals(TestAbilityResultActivity.class.getName(), target(resultIntent));

        TestAbilityResultActivity result = Robolectric.buildActivity(TestAbilityResultActivity.class, resultIntent).setup().get();
        awaitText(result, "身体素质良好，建议坚持练习");
        // Each part's level follows its answer: 3 完美 (24), 1 较低 (10), 2 一般 (16); the ring shows their sum of 74 (of 96), the bars each part's score.
        assertEquals("较低", ((TextView) result.findViewById(R.id.balance_tx)).getText().toString());
        assertEquals("一般", ((TextView) result.findViewById(R.id.tineng_tx)).getText().toString());
        assertEquals("完美", ((TextView) result.findViewById(R.id.pressure_tx)).getText().toString());
        // The shown score is the sum of the four bar values below, 24 + 10 + 16 + 24.
        assertEquals("74", ((TextView) result.findViewById(R.id.result_score)).getText().toString());
        assertTrue(result.findViewById(R.id.progressbar).getHeight() > 0);
        int[] bars = {R.id.rouren_pb, R.id.balance_pb, R.id.tineng_pb, R.id.pressure_pb};
        int[] scores = {24, 10, 16, 24};
        for (int i = 0; i < bars.length; i++) {
            ProgressBar bar = result.findViewById(bars[i]);
            assertEquals(scores[i], bar.getProgress());
            // Every bar has the same maximum of 24, so each bar shows its part's share out of 24.
            assertEquals(24, bar.getMax());
        }
        // The share button in the bar: its picture, whole, level with back.
        ImageView share = result.findViewById(R.id.share_img);
        assertTrue(share.getDrawable() != null);
        assertEquals(result.findViewById(R.id.back_img).getTop(), share.getTop());
        result.findViewById(R.id.get_recommend_lessons).performClick();
        Intent lessons = nextStarted(result);
        assertEquals(TestAbilityRecommendLessonActivity.class.getName(), target(lessons));
        // The qualifier must be set before the lessons activity is built, so its layout is made at
        // the taller height.
        RuntimeEnvironment.setQualifiers("+h4000dp"); // every row on screen
        TestAbilityRecommendLessonActivity recommended = Robolectric.buildActivity(TestAbilityRecommendLessonActivity.class, lessons).setup().get();
        awaitText(recommended, "清晨唤醒流");
        // the counts and teacher of the lessons' pages (课程共2节, 86人参加, 周老师; the plan's two days); no part listed as a lesson
        awaitText(recommended, "体态矫正精进课\n共2期\n周老师\n跟名师\n86人已参加");
        awaitText(recommended, "七天入门计划\n共2期");
        assertFalse(texts(recommended).contains("第一课 认识体态"));
    }

    /** Waits for the question after a test video, its answers and rest texts shown, and taps the answer. */
    private static void answer(TestVideoPlayActivity player, String question, int choice, String rest, String skip) {
        // The question is awaited before the rest text, and the answer must be laid out with a
        // height before it is clicked.
        awaitText(player, question);
        awaitText(player, rest);
        TextView skipButton = player.findViewById(R.id.skip_btn);
        assertEquals(skip, skipButton.getText().toString());
        assertTrue(skipButton.getHeight() > 0);
        RadioButton answer = player.findViewById(choice);
        assertTrue(answer.getHeight() > 0);
        answer.performClick();
    }

    /** Opens the picker of the row and takes the option at index. */
    private static void pick(TestPersonInfoActivity info, String row, int index) {
        // The picker dialog is taken as the latest one shown, so the row's click must open it
        // first.
        clickText(info, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView())).setValue(index);
        clickInDialog(R.id.tv_finish);
    }

    /**
     * Depth-first search in child order: returns the first NumberPicker found under the view, or
     * null when there is none.
     */
    private static View find(View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
