/*
 * Checks a comprehensive lesson's detail page and its player under Robolectric after
 * LessonTests.setUp. Ownership is switched by inserting into or deleting from StandInServer's
 * userLessons. That decides whether the detail shows its play bar and whether the player accepts
 * the user. The tests cover the tidbit pictures and the play path, a customer-service tap before
 * the page has loaded, and an ad that appears once the video sits inside the ad's time window.
 * Each player first shows the mobile-data dialog, which the tests accept before checking playback.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit.TidbitActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ComprehensiveLessonTest {

    @Before
    public void setUp() throws Exception {
        LessonTests.setUp();
    }

    @Test
    public void lessonShowsItsTidbitsAndOnceBoughtOpensThePlayerWhichRefusesWhenNoLongerOwned() {
        AppTests.logIn();
        ComprehensiveBLessonDetailActivity unbought = Robolectric.buildActivity(ComprehensiveBLessonDetailActivity.class,
                new Intent().putExtra("bid", 2111L)).setup().get();
        AppTests.awaitText(unbought, "第一课 认识体态");
        // Not yet owned, so the bottom play bar stays GONE.
        assertEquals(View.GONE, unbought.findViewById(R.id.bottom_action_layout).getVisibility());
        RecyclerView tidbits = unbought.findViewById(R.id.recycler_tidbit);
        // Two tidbits, and the second's image must already be a BitmapDrawable, meaning its
        // picture has loaded, before it is clicked.
        AppTests.await("the tidbit pictures", () -> tidbits.getChildCount() == 2
                && ((ImageView) tidbits.getChildAt(1).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        tidbits.getChildAt(1).performClick();
        Intent pictures = AppTests.nextStarted(unbought);
        assertEquals(TidbitActivity.class.getName(), AppTests.target(pictures));
        // 2/2 is the second of two pictures, the one tapped.
        AppTests.awaitText(Robolectric.buildActivity(TidbitActivity.class, pictures).setup().get(), "2/2");

        JsonObject owned = new JsonObject();
        owned.addProperty("userId", 10001);
        // Ownership is recorded for lesson 2110, not the 2111 opened, and it still turns on 2111's
        // play bar.
        owned.addProperty("lessonId", 2110);
        // insert returns the stored row with its new "id", which the delete below needs.
        owned = StandInServer.store().insert("userLessons", owned);
        ComprehensiveBLessonDetailActivity detail = Robolectric.buildActivity(ComprehensiveBLessonDetailActivity.class,
                new Intent().putExtra("bid", 2111L)).setup().get();
        AppTests.await("the play bar", () -> detail.findViewById(R.id.bottom_action_layout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.added_lesson_left).performClick();
        Intent play = AppTests.nextStarted(detail);
        assertEquals(ComprehensivePlayerActivity.class.getName(), AppTests.target(play));

        // Deleted before the player is built, so the player's own check finds the lesson no longer
        // owned and refuses it with a toast.
        StandInServer.store().delete("userLessons", owned.get("id").getAsLong());
        Robolectric.buildActivity(ComprehensivePlayerActivity.class, play).setup();
        LessonTests.awaitDialogWith(R.id.replace_network_continue);
        AppTests.clickInDialog(R.id.replace_network_continue);
        AppTests.await("the refusal", () -> "请先开通超级VIP".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerServiceTappedBeforeTheLessonLoadsDoesNotCrash() {
        AppTests.logIn();
        ComprehensiveBLessonDetailActivity detail = Robolectric.buildActivity(ComprehensiveBLessonDetailActivity.class,
                new Intent().putExtra("bid", 2111L)).setup().get();
        // Tapped straight after setup, before the lesson's text has arrived, which is the case
        // that must not crash.
        detail.findViewById(R.id.img_customer_service).performClick();
        // The text still loading after the tap shows the activity survived the early click.
        AppTests.awaitText(detail, "第一课 认识体态");
    }

    @Test
    public void theSeriesAdShowsInTheLessonVideoInItsTimeWindow() {
        AppTests.logIn();
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", 10001);
        owned.addProperty("lessonId", 2110);
        StandInServer.store().insert("userLessons", owned);
        ComprehensiveBLessonDetailActivity detail = Robolectric.buildActivity(ComprehensiveBLessonDetailActivity.class,
                new Intent().putExtra("bid", 2111L)).setup().get();
        AppTests.awaitText(detail, "第一课 认识体态");
        AppTests.await("the play bar", () -> detail.findViewById(R.id.bottom_action_layout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.added_lesson_left).performClick();
        ComprehensivePlayerActivity player = Robolectric.buildActivity(ComprehensivePlayerActivity.class,
                AppTests.nextStarted(detail)).setup().get();
        LessonTests.awaitDialogWith(R.id.replace_network_continue);
        AppTests.clickInDialog(R.id.replace_network_continue);
        BaseVideoPlayerView video = player.findViewById(R.id.videoView);
        AppTests.await("the lesson playing", video::isPlaying);
        View ad = player.findViewById(R.id.adview);
        // Hidden at the start of playback, before the ad's window.
        assertEquals(View.GONE, ad.getVisibility());
        // The lesson timer checks the ads on its ticks (real seconds): the video is held at 6 s.
        AppTests.await("the ad in its window", () -> {
            // Seeking on every poll holds the position at 6000 ms, because otherwise the video
            // would play on past the window between checks.
            video.seekTo(6000);
            return ad.getVisibility() == View.VISIBLE;
        });
        // The view's tag holds the AppAd shown, and its id must be 1102.
        assertEquals(1102L, ((AppAd) ad.getTag()).id);
    }
}
