package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ComprehensiveSeriesTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void pricedSeriesShowsItsPriceAndBuyingPreparesAnOrder() {
        AppTests.logIn();
        ComprehensiveALessonDetailAct series = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class,
                new Intent().putExtra("lessonId", 2110L)).setup().get();
        AppTests.awaitText(series, "体态矫正精进课");
        AppTests.awaitText(series, "¥199");
        series.findViewById(R.id.bottom_layout_area_2_1).performClick();
        Intent order = AppTests.nextStarted(series);
        assertEquals(PrepareOrderActivity.class.getName(), AppTests.target(order));
    }
}
