package com.lanvonia.lanvonia.wake.practice.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.practice.history.HistoryActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitShows;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;

/** The punch card a player opens after a practice: the practice is recorded and the card shows it with the user's totals, which the history then shows. */
@RunWith(RobolectricTestRunner.class)
public class PunchCardShareTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void aFinishedPracticeIsRecordedAndShownOnTheCard() {
        logIn();
        AppLesson lesson = new AppLesson();
        lesson.id = 2002;
        lesson.lesson_name = "肩颈放松";
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(2002, "SD", 0, 600, 0, 0, "v2002", "肩颈放松", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunchCardShareActivity.class)
                .putExtra(PunchCardShareActivity.EXTRA_LESSON_DETAIL_BEAN, lesson)
                .putExtra(PunchCardShareActivity.EXTRA_BEAN, params);
        PunchCardShareActivity card = Robolectric.buildActivity(PunchCardShareActivity.class, intent).setup().get();
        awaitText(card, "晨练的小林");
        awaitText(card, "肩颈放松");
        awaitText(card, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        // the seed's logs of 10001 (2001 on two days, 2002 on one) and today's practice of 2002
        assertEquals("4", ((TextView) card.findViewById(R.id.tv_carding_days)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.tv_carding_lessons)).getText().toString());

        // the history's total then reads the card's time practised: 50 + 10 minutes
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        clickText(history, "累计");
        awaitShows(history, R.id.total_time_tv, "60");
    }
}
