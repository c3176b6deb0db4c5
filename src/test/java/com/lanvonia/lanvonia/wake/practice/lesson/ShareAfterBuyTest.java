/*
 * Robolectric tests of the card shown after buying a series. One test loads lesson 2110 through
 * the app's own API call and passes it, with a distribution setting, to
 * ComprehensiveShareAfterBuyActivity. It then expects the lesson title, the coach line and the
 * buyer's name on the card. The other test starts the card with no extras and expects it to
 * finish.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveShareAfterBuyActivity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareAfterBuyTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void shareCardShowsTheBoughtLessonItsCoachAndTheBuyer() {
        AppTests.logIn();
        // The callback parses the response into this reference, and the wait below polls it until
        // the parsed detail is there.
        AtomicReference<LessonDetailResp> detail = new AtomicReference<>();
        YogaApi.loadLessonDetail(this, 2110, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                detail.set(GsonHolder.GSON.fromJson(result, LessonDetailResp.class));
            }
        });
        AppTests.await("the lesson 2110", detail::get);
        DistMarketing marketing = new DistMarketing();
        // Only the ratio and the link URL are set on the marketing extra passed with the lesson.
        marketing.user_distribution_marketing_link_ratio = 10;
        marketing.user_distribution_marketing_link_url = "https://share.example/d/2110";

        ComprehensiveShareAfterBuyActivity card = Robolectric.buildActivity(ComprehensiveShareAfterBuyActivity.class,
                new Intent().putExtra("appLesson", detail.get().lesson).putExtra("distMarketing", marketing)).setup().get();
        // The card must show the title, the coach line built from the lesson, and the name of the
        // logged-in buyer.
        AppTests.awaitText(card, "体态矫正精进课");
        AppTests.awaitText(card, "授课名师：周老师");
        AppTests.awaitText(card, "晨练的小林");
    }

    @Test
    public void openedWithoutTheLessonTheCardClosesInsteadOfCrashing() {
        // With no appLesson extra at all, setup must complete without throwing and the activity
        // must be finishing.
        ComprehensiveShareAfterBuyActivity card = Robolectric.buildActivity(ComprehensiveShareAfterBuyActivity.class,
                new Intent()).setup().get();
        assertTrue(card.isFinishing());
    }
}
