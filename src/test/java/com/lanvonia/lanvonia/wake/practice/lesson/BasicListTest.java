/*
 * Checks how the basic-lesson lists lead into each other, under Robolectric after
 * LessonTests.setUp. Each test builds a screen and waits for or clicks a row by its text. It then
 * takes the intent that screen started through nextStarted and checks its target before building
 * the next screen. The paths covered run from the series list to the lesson list to a detail, from
 * the downloaded list's download button to the series list, and from a search result for an added
 * series to the series list.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.app.Activity;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.BasicDownloadedActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.a.BasicAListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BasicListTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void basicSeriesListOpensItsLessonsAndALessonDetail() {
        AppTests.logIn();
        BasicAListActivity series = Robolectric.buildActivity(BasicAListActivity.class,
                new Intent()).setup().get();
        LessonTests.awaitRow(series, "十五分钟的晨间流动，唤醒全身"); // 清晨唤醒流's description
        // Clicking the series row hands its lessons to BasicBListActivity through the intent it
        // starts.
        LessonTests.clickRow(series, "基础拜日式");
        Intent lessons = AppTests.nextStarted(series);
        assertEquals(BasicBListActivity.class.getName(), AppTests.target(lessons));

        BasicBListActivity list = Robolectric.buildActivity(BasicBListActivity.class, lessons).setup().get();
        AppTests.awaitText(list, "基础拜日式");
        LessonTests.clickRow(list, "拜日式 B");
        Intent detail = AppTests.nextStarted(list);
        assertEquals(BasicBDetailActivity.class.getName(), AppTests.target(detail));
        // bid travels as a String extra, so it is read with getStringExtra; 2103 is the id of the
        // 拜日式 B row clicked.
        assertEquals("2103", detail.getStringExtra("bid"));
    }

    @Test
    public void theBasicDownloadedListOpensTheBasicSeriesToDownloadMore() {
        AppTests.logIn();
        // A bare Activity serves as the launcher, so the intent BasicDownloadedActivity.start
        // fires from it can be picked up with nextStarted.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        BasicDownloadedActivity.start(mine);
        BasicDownloadedActivity downloaded = Robolectric.buildActivity(BasicDownloadedActivity.class,
                AppTests.nextStarted(mine)).setup().get();
        AppTests.awaitText(downloaded, "练基础缓存");
        downloaded.findViewById(R.id.download_tv).performClick();
        Intent series = AppTests.nextStarted(downloaded);
        assertEquals(BasicAListActivity.class.getName(), AppTests.target(series));

        BasicAListActivity list = Robolectric.buildActivity(BasicAListActivity.class, series).setup().get();
        LessonTests.awaitRow(list, "基础拜日式");
        // Both series rows have to arrive, showing the download button opened the whole basic
        // series list.
        LessonTests.awaitRow(list, "晨间舒展");
    }

    @Test
    public void anAddedBasicSeriesInTheSearchOpensTheBasicSeriesList() {
        AppTests.logIn();
        BasicBDetailActivity detail = Robolectric.buildActivity(BasicBDetailActivity.class,
                new Intent().putExtra("bid", "2105")).setup().get();
        AppTests.awaitText(detail, "肩颈放松");
        // The series is added before the search opens, since the test checks how an added series
        // opens from the search.
        detail.findViewById(R.id.add_lesson_layout).performClick();
        AppTests.await("added toast", () -> "课程添加成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(home);
        // SearchActivity.start fires its intent from the bare home activity, and nextStarted(home)
        // picks it up to build the search screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppTests.nextStarted(home)).setup().get();
        LessonTests.clickRow(search, "肩颈放松");
        Intent series = AppTests.nextStarted(search);
        assertEquals(BasicAListActivity.class.getName(), AppTests.target(series));

        BasicAListActivity list = Robolectric.buildActivity(BasicAListActivity.class, series).setup().get();
        LessonTests.awaitRow(list, "肩颈放松");
    }
}
