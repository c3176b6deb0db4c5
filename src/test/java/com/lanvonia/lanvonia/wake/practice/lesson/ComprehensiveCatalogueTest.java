/*
 * Checks the comprehensive-lesson catalogue under Robolectric after LessonTests.setUp. The first
 * test goes from the catalogue's toggle to the coach list, a coach's lessons and a series' detail,
 * checking each started intent's target and the lesson id it carries. The second inserts extra
 * lessons into StandInServer's store and waits for the last of them, so the catalogue has to load
 * rows beyond its first page.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.CoachesListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.ComprehensiveCoachLessonActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ComprehensiveCatalogueTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void catalogueLeadsToTheCoachesAndACoachsLessons() {
        AppTests.logIn();
        ComprehensiveCategoryActivity catalogue = Robolectric.buildActivity(ComprehensiveCategoryActivity.class,
                new Intent()).setup().get();
        LessonTests.awaitRow(catalogue, "体态矫正精进课");
        // The lookup is scoped to title_layout, so the toggle found is the one in the title bar.
        catalogue.findViewById(R.id.title_layout).findViewById(R.id.img_comprehensive_toggle).performClick();
        Intent coaches = AppTests.nextStarted(catalogue);
        assertEquals(CoachesListActivity.class.getName(), AppTests.target(coaches));

        CoachesListActivity list = Robolectric.buildActivity(CoachesListActivity.class, coaches).setup().get();
        LessonTests.clickRow(list, "周老师");
        Intent lessons = AppTests.nextStarted(list);
        assertEquals(ComprehensiveCoachLessonActivity.class.getName(), AppTests.target(lessons));

        ComprehensiveCoachLessonActivity coach = Robolectric.buildActivity(ComprehensiveCoachLessonActivity.class, lessons).setup().get();
        // the series card counts its two parts
        AppTests.awaitText(coach, "共2期");
        LessonTests.clickRow(coach, "体态矫正精进课");
        Intent detail = AppTests.nextStarted(coach);
        assertEquals(ComprehensiveALessonDetailAct.class.getName(), AppTests.target(detail));
        // lessonId is a long extra; the default of -1 makes a missing id fail instead of matching.
        assertEquals(2110L, detail.getLongExtra("lessonId", -1));
    }

    @Test
    public void scrollingTheCatalogueLoadsEveryPage() {
        AppTests.logIn();
        // with the seed's series, 25 lessons: three pages of 10
        for (int i = 1; i <= 24; i++) {
            JsonObject lesson = new JsonObject();
            // %02d pads to two digits, so the titles run from 加练课 01 to 加练课 24, and the awaited
            // 加练课 24 is the last one inserted.
            lesson.addProperty("title", String.format("加练课 %02d", i));
            // Category 3 is what puts these rows in the catalogue opened below, as the awaited row
            // shows.
            lesson.addProperty("lesson_category", 3);
            lesson.addProperty("coachId", 10003);
            StandInServer.store().insert("lessons", lesson);
        }
        ComprehensiveCategoryActivity catalogue = Robolectric.buildActivity(ComprehensiveCategoryActivity.class,
                new Intent()).setup().get();
        LessonTests.awaitRow(catalogue, "加练课 24");
    }
}
