/*
 * Checks the special-subject screen under Robolectric, with the StandInServer started before each
 * test. The h2000dp qualifier gives a 2000dp-tall screen, so more of the list is laid out and can
 * be measured at once. Tests open the screen either through UrlRouter from a link or directly with
 * a long subjectId extra. They wait for text from the server, click an item and follow the started
 * Intent into the next screen. The last test needs no UI: it builds a SubjectResp by hand and
 * checks how many rows flatten makes from its products.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;
import com.lanvonia.lanvonia.wake.subject.entity.SubjectResp;
import com.lanvonia.lanvonia.wake.subject.ui.list.SubjectPublishListActivity;
import com.lanvonia.lanvonia.wake.subject.ui.video.SubjectVideoActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A special subject from its in-app link shows the store's subject, its lessons (name, category, participants, minutes; each opens its page), its publishes (like and comment counts apart) (each opens its post), its add-publish and see-all entries and its video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubjectActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theSubjectLinkShowsTheSubject() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5appspecialsubjectdetail?special_subject_id=9401");
        Intent started = nextStarted(home);
        assertEquals(SubjectActivity.class.getName(), target(started));
        // getLongExtra returns its default of 0 when the extra was put as an int or a String, so
        // this also checks that the id is carried as a long.
        assertEquals(9401L, started.getLongExtra("subjectId", 0));

        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, started).setup().get();
        awaitText(subject, "新手入门专题");
        awaitText(subject, "入门打卡第1天");
        // The lesson rows' texts follow one another with newline separators in this one string, so
        // it pins the content and order of both rows: name, category, participant count, minutes
        // and the 时长 label.
        assertTrue(texts(subject).contains("清晨唤醒流\n练基础\n0人参与\n15\n时长\n肩颈放松\n练基础\n0人参与\n10\n时长"));
        // Comparing edges proves the comment count sits to the right of the like button rather
        // than overlapping it.
        assertTrue(subject.findViewById(R.id.comment_count).getLeft() > subject.findViewById(R.id.dianzan_rb).getRight());
        View picture = subject.findViewById(R.id.lesson_item_img);
        // The bound is a third of the width, using integer division; for example, a 1080 px wide
        // picture must be at least 360 px tall.
        assertTrue("the lesson's picture spans its row", picture.getHeight() >= picture.getWidth() / 3);
        View back = subject.findViewById(R.id.left_button), share = subject.findViewById(R.id.right_button);
        // Share's left edge lying past back's right edge, with equal tops, means the two sit on
        // one line.
        assertTrue("back and share side by side in the title bar", share.getLeft() > back.getRight() && share.getTop() == back.getTop());
        clickText(subject, "清晨唤醒流");
        started = nextStarted(subject);
        assertEquals(BasicBDetailActivity.class.getName(), target(started));
        assertEquals("2001", started.getStringExtra("bid"));
    }

    @Test
    public void aPublishOfTheSubjectOpensItsPost() {
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class,
                new Intent().putExtra("subjectId", 9401L)).setup().get();
        // awaitText returns the text it found, which is then clicked directly.
        clickText(subject, awaitText(subject, "入门打卡第2天"));
        Intent started = nextStarted(subject);
        assertEquals(DiscoverDetailsActivity.class.getName(), target(started));
        DiscoverDetailsActivity detail = Robolectric.buildActivity(DiscoverDetailsActivity.class, started).setup().get();
        awaitText(detail, "入门打卡第2天");
        awaitText(detail, "阿周老师");
    }

    @Test
    public void theSubjectOpensAllHottestPublishesAddPublishAndItsVideo() {
        AppTests.logIn();
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class,
                new Intent().putExtra("subjectId", 9401L)).setup().get();
        awaitText(subject, "入门打卡第1天");
        clickText(subject, "发布");
        assertEquals(AddPublishActivity.class.getName(), target(nextStarted(subject)));
        // Checking the layout's height after the click shows the add-publish entry was laid out,
        // not merely present.
        assertTrue(subject.findViewById(R.id.subject_add_publish_layout).getHeight() > 0);
        RecyclerView rows = subject.findViewById(R.id.recycler);
        // Scrolling to the last adapter position makes the RecyclerView bind the end of the list,
        // where 查看全部 is then awaited.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        awaitText(subject, "查看全部");
        clickText(subject, "查看全部");
        Intent started = nextStarted(subject);
        assertEquals(SubjectPublishListActivity.class.getName(), target(started));
        SubjectPublishListActivity list = Robolectric.buildActivity(SubjectPublishListActivity.class, started).setup().get();
        // The full list reaches publishes up to 入门打卡第9天, which the subject screen itself does not
        // have to show.
        awaitText(list, "入门打卡第9天");

        // performClick is called on the layout directly, and the started URL only needs to end
        // with the lesson's video path.
        subject.findViewById(R.id.subject_video_layout).performClick();
        started = nextStarted(subject);
        assertEquals(SubjectVideoActivity.class.getName(), target(started));
        assertTrue(started.getStringExtra("url").endsWith("/static/lesson_2003.mp4"));
        // Building the video screen checks only that it starts from this Intent without throwing.
        Robolectric.buildActivity(SubjectVideoActivity.class, started).setup();
    }

    @Test
    public void aLiveProductMakesNoLessonRow() {
        // Only the lesson item gets an AppLesson; the live item gets just its item_type.
        AppLessonAndLive lesson = new AppLessonAndLive(), live = new AppLessonAndLive();
        lesson.item_type = 1;
        lesson.lesson = new AppLesson();
        live.item_type = 2;
        SubjectResp resp = new SubjectResp();
        // With two products in, the expected size of 2 leaves the live product no row of its own.
        resp.products = Arrays.asList(lesson, live);
        // the lesson's row and the publish header
        assertEquals(2, resp.flatten().size());
    }
}
