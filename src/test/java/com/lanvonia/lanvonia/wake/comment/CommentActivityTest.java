/*
 * Exercises CommentActivity for two sources: an article opened through CommentActivity.start with
 * id 1 and SourceType.view, and a lecture whose detail page leads to its comments. A plain
 * Activity serves as the starting context, and each next screen is built from the intent it
 * started. Sent comments are checked on screen, through toasts and, for the article, against
 * StandInServer's targetComments store.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.CommentApi.SourceType;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail.LectureDetailActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of an article (the stored ones are listed, an empty one is refused, a new one is added) and of a lecture (one is added). */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
    }

    @Test
    public void anArticleListsItsCommentsAndTakesANewOne() {
        AppTests.logIn();
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.start(article, 1, SourceType.view);
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, nextStarted(article)).setup().get();
        awaitText(page, "每天坚持练习，身体会给你回报");
        awaitText(page, "谢谢老师的分享");
        assertTrue("a back arrow in the list's header and in the title bar", ((ImageView) page.findViewById(R.id.back_image)).getDrawable() != null
                && ((ImageView) page.findViewById(R.id.left_button)).getDrawable() != null);
        // The parent of the first user_say found is the first comment row, so its siblings are
        // checked together.
        View row = (View) page.findViewById(R.id.user_say).getParent();
        // Picture, name and date must run left to right with a gap between each.
        assertTrue("the commenter's picture, name and date stand apart", row.findViewById(R.id.user_name).getLeft() > row.findViewById(R.id.cuser_head).getRight()
                && row.findViewById(R.id.update_times).getLeft() > row.findViewById(R.id.user_name).getRight());
        assertTrue("the row's delete/report control is seen", ((ImageView) row.findViewById(R.id.delete_or_jubao)).getDrawable() != null);

        page.findViewById(R.id.text_send).performClick();
        // Idled so the posted toast is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("输入内容不能为空"));

        EditText input = page.findViewById(R.id.edit_comment);
        input.setText("收藏了，明早跟练");
        page.findViewById(R.id.text_send).performClick();
        // The field empties only after the send goes through, so it is awaited.
        await("the input cleared after sending", () -> input.length() == 0);
        awaitText(page, "收藏了，明早跟练");
        assertTrue(ShadowToast.showedToast("评论成功"));
        // Three stored under lifemodel:1: the two the page listed plus the new one.
        assertEquals(3, StandInServer.store().where("targetComments", "target", "lifemodel:1").size());
    }

    @Test
    public void aLectureOpensItsCommentsAndTakesANewOne() {
        AppTests.logIn();
        Activity catalogue = Robolectric.buildActivity(Activity.class).setup().get();
        LectureDetailActivity.start(catalogue, 2130);
        LectureDetailActivity lecture = Robolectric.buildActivity(LectureDetailActivity.class, nextStarted(catalogue)).setup().get();
        RecyclerView list = lecture.findViewById(R.id.recycler);
        // The comment entry sits in the last row; scrolling there and measuring and laying out the
        // list at its current size binds that row without a frame. Until the view exists this
        // returns null.
        View comments = await("the lecture's comment entry", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return lecture.findViewById(R.id.lesson_inner_comment_layout);
        });
        comments.performClick();
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, nextStarted(lecture)).setup().get();
        awaitText(page, "听完这一讲，睡前不再刷手机了");
        EditText input = page.findViewById(R.id.edit_comment);
        // The input bar is shown for this free lecture.
        assertTrue("the input bar of the free lecture", input.isShown());
        input.setText("讲得很清楚，今晚试试");
        page.findViewById(R.id.text_send).performClick();
        awaitText(page, "讲得很清楚，今晚试试");
        // The earlier comment must still be listed after the new one is added.
        awaitText(page, "听完这一讲，睡前不再刷手机了");
    }
}
