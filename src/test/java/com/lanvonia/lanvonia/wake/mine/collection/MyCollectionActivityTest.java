/*
 * Walks the collections screen through its three tabs. Items are collected first on their own
 * pages, so the list has server records to show. The class test collects lesson 2110, opens the
 * screen from the Mine menu, and goes between the list and an item's page, checking that counts,
 * teacher and collect state agree both ways. The magazine part undoes and redoes a video collect,
 * checking the list each time through a fresh screen from magazine. A second login checks that an
 * article row opens the article page. The gym test collects venue 6101 and waits for the store
 * record before opening the list.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.clickText;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My collections from the Mine menu (its faded-in title bar hidden at first): the class tab lists the collected lessons with the counts and teacher of their pages (the one opened shows it collected; taken back and collected again there), the magazine tab the collected articles and videos (two users; a video's page counts its two collectors; taken back there it leaves the list and can be collected again), the gym tab a gym collected on its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void classAndMagazineTabsListTheCollectedItems() {
        logIn();
        ComprehensiveALessonDetailAct course = Robolectric.buildActivity(ComprehensiveALessonDetailAct.class, new Intent().putExtra("lessonId", 2110L)).setup().get();
        awaitText(course, "课程共2节");
        awaitText(course, "86人参加");
        awaitText(course, "周老师");
        tap(course.findViewById(R.id.img_shoucang));
        awaitToast("收藏成功");
        MainActivity home = openMineTab("晨练的小林");
        tap(home.findViewById(R.id.line_my_collection));
        Intent intent = nextStarted(home);
        assertEquals(MyCollectionActivity.class.getName(), target(intent));
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        // The title bar starts fully transparent; the zero delta rejects any partial fade.
        assertEquals(0f, collections.findViewById(R.id.top_layout).getAlpha(), 0f);
        awaitText(collections, "清晨唤醒流");
        awaitText(collections, "15分钟  0个动作\n0人参加");
        // Lesson 2110's row repeats its page: 2 lessons as in 课程共2节, and the same 86 participants.
        awaitText(collections, "共2个课程\n86人参加");
        awaitText(collections, "周老师");
        // 体态矫正精进课 (the newest row) shows its lesson's picture in a 120 x 68dp box beside its words.
        ImageView picture = collections.findViewById(R.id.lesson_pic);
        // The wait ends once the drawable is a BitmapDrawable, which the label takes as the loaded
        // picture rather than the placeholder.
        await("the lesson's picture, not the placeholder", () -> picture.getDrawable() instanceof BitmapDrawable);
        // 68dp is converted at the display density and rounded; at density 2.0 that is 136 px.
        assertEquals(Math.round(68 * picture.getResources().getDisplayMetrics().density), picture.getHeight());
        SlidingTabLayout tabs = collections.findViewById(R.id.sliding_tab_layout);
        assertEquals(collections.getResources().getColor(R.color.app_40cecc), tabs.getTitleView(0).getCurrentTextColor());
        clickText(collections, "清晨唤醒流");
        BasicBDetailActivity lesson = Robolectric.buildActivity(BasicBDetailActivity.class, nextStarted(collections)).setup().get();
        awaitText(lesson, "共15分钟");
        awaitText(lesson, "\n0人参加\n");
        View collect = lesson.findViewById(R.id.img_shoucang);
        // A background created from class_shoucang_selected shows the lesson is already collected.
        // The first tap must therefore take it back, and the second collect it again.
        assertEquals(R.drawable.class_shoucang_selected, shadowOf(collect.getBackground()).getCreatedFromResId());
        tap(collect);
        awaitToast("取消收藏成功");
        tap(collect);
        awaitToast("收藏成功");

        clickText(collections, "杂志");
        awaitText(collections, "练习后的轻食");
        long shown = StandInServer.store().byId("lifeModels", 5101).get("life_show_time").getAsLong();
        // life_show_time is in seconds, hence the factor of 1000 before formatting as yyyy.MM.dd.
        awaitText(collections, new SimpleDateFormat("yyyy.MM.dd").format(new Date(shown * 1000)));
        // awaitText returns the text it found, which clickText then taps.
        clickText(collections, awaitText(collections, "晨起五分钟拉伸"));
        Intent videoIntent = nextStarted(collections);
        assertEquals(VideoDetailActivity.class.getName(), target(videoIntent));
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, videoIntent).setup().get();
        awaitText(video, "练习后的轻食");
        TextView count = video.findViewById(R.id.text_collected);
        assertEquals("2", count.getText().toString());
        tap(count);
        // The store is watched instead of the view. After the take-back, one collection of source
        // 5101 remains, so the page's count must then read 1.
        await("the video taken back", () -> StandInServer.store().where("collections", "sourceId", "5101").size() == 1);
        assertEquals("1", count.getText().toString());
        // A fresh list, once 练习后的轻食 shows, must no longer hold the taken-back video.
        assertFalse(texts(magazine("练习后的轻食")).contains("晨起五分钟拉伸"));
        tap(video.findViewById(R.id.text_collected));
        // After collecting again, a fresh list must show the video once more.
        magazine("晨起五分钟拉伸");

        logIn("13800000002", "teach456");
        MyCollectionActivity second = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        clickText(second, "杂志");
        // The second user's magazine tab has an article row, and tapping it must start
        // ArticleDetailActivity.
        clickText(second, awaitText(second, "坚持练习的第一百天"));
        assertEquals(ArticleDetailActivity.class.getName(), target(nextStarted(second)));
    }

    /** A fresh 我的收藏 turned to its magazine tab, once it shows this title. */
    private static MyCollectionActivity magazine(String shown) {
        // A new activity each time, so the list is loaded from the store as it is now and not from
        // what an earlier screen fetched.
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        clickText(collections, "杂志");
        awaitText(collections, shown);
        return collections;
    }

    @Test
    public void gymTabListsTheGymCollectedOnItsPage() {
        logIn();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), YogaGymDetailAct.class).putExtra("venueId", 6101);
        YogaGymDetailAct gym = Robolectric.buildActivity(YogaGymDetailAct.class, page).setup().get();
        awaitText(gym, "静安瑜伽馆");
        tap(gym.findViewById(R.id.rl_mark_yogagym));
        // The list is opened only after the store holds the record, so it cannot load before the
        // collect reached the server.
        await("the gym collected", () -> !StandInServer.store().list("venueCollections").isEmpty());

        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        clickText(collections, "场馆");
        awaitText(collections, "静安瑜伽馆");
    }
}
