package com.lanvonia.lanvonia.wake.mine.test;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityResp;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.download.DownloadTests.connectDownloadService;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.clickText;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ability test from the Mine menu, a first start: start → hints → the tests from the store → the videos fetched → personal data → scores → recommended lessons. */
@RunWith(RobolectricTestRunner.class)
public class TestAbilityStartActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void testListLeadsToTheVideos() throws Exception {
        logIn();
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
        ready.findViewById(R.id.start_test).performClick();
        Intent play = nextStarted(ready);
        assertEquals(TestVideoPlayActivity.class.getName(), target(play));
        assertTrue(DownloadPaths.getTestVideoFile("lesson_2003.mp4").length() > 0);
        TestAbilityResp tests = (TestAbilityResp) play.getSerializableExtra("testinfo");
        assertEquals("柔韧测试", tests.ability_tests.get(0).ability_test_title);

        // What the video screen passes on once its questions are answered (its player needs a device).
        tests.ability_tests.get(0).select_answer = "2";
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), TestPersonInfoActivity.class).putExtra("testresult", tests);
        TestPersonInfoActivity info = Robolectric.buildActivity(TestPersonInfoActivity.class, infoIntent).setup().get();
        clickText(info, "匀称，略有赘肉");
        clickText(info, "7~8小时");
        clickText(info, "30分钟~1小时");
        pick(info, "身高", 65);
        pick(info, "体重", 15);
        info.findViewById(R.id.next_step).performClick();
        Intent resultIntent = nextStarted(info);
        assertEquals(TestAbilityResultActivity.class.getName(), target(resultIntent));

        TestAbilityResultActivity result = Robolectric.buildActivity(TestAbilityResultActivity.class, resultIntent).setup().get();
        awaitText(result, "身体素质良好，建议坚持练习");
        result.findViewById(R.id.get_recommend_lessons).performClick();
        Intent lessons = nextStarted(result);
        assertEquals(TestAbilityRecommendLessonActivity.class.getName(), target(lessons));
        awaitText(Robolectric.buildActivity(TestAbilityRecommendLessonActivity.class, lessons).setup().get(), "清晨唤醒流");
    }

    /** Opens the picker of the row and takes the option at index. */
    private static void pick(TestPersonInfoActivity info, String row, int index) {
        clickText(info, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView())).setValue(index);
        clickInDialog(R.id.tv_finish);
    }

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
