/*
 * Robolectric tests of a post's detail screen. Each test opens it with a post id in the "pulsi"
 * extra and waits for the post's text before acting. The tests type into the comment input and
 * send, or tap the like, follow and report controls. They then check the screen's text, a toast,
 * or the records in StandInServer's store. setUp logs in with a default account; some tests log in
 * again with a second account so the action comes from a different user.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickItem;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A post's detail: comment on it and reply, follow its author, like it and see its likers, and the refusals (an empty comment, a second report). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscoverDetailsActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        AppTests.logIn();
    }

    /**
     * The post id goes in as a String extra, and the method blocks until the given content is on
     * screen, so every caller starts from a loaded post.
     */
    private DiscoverDetailsActivity open(String pulsi, String content) {
        Intent intent = new Intent().putExtra("pulsi", pulsi);
        DiscoverDetailsActivity detail = Robolectric.buildActivity(DiscoverDetailsActivity.class, intent).setup().get();
        awaitText(detail, content);
        return detail;
    }

    @Test
    public void aCommentIsSentAndListed() {
        DiscoverDetailsActivity detail = open("5103", "今天的早课打卡");
        // Polls until the picture view exists, has a drawable and has been laid out; await hands
        // back the non-null value, here the ImageView itself.
        ImageView picture = await("the post's picture", () -> {
            ImageView view = detail.findViewById(R.id.image_discover_detail_pic);
            return view != null && view.getDrawable() != null && view.getHeight() > 0 ? view : null;
        });
        // The box is capped at 360dp, converted to pixels with the display density: at density 2
        // the height may be at most 720px.
        assertTrue(picture.getHeight() <= 360 * detail.getResources().getDisplayMetrics().density);
        // For a square image the view must also be square, which means the whole picture is shown
        // and not cut to a band.
        await("the square picture whole in a square box, not a strip in it", () -> picture.getWidth() == picture.getHeight()
                && picture.getDrawable().getIntrinsicWidth() == picture.getDrawable().getIntrinsicHeight());
        click(detail.findViewById(R.id.pinglun_layout));
        EditText input = detail.findViewById(R.id.input_comment);
        input.setText("动作很简单，坚持做");
        click(detail.findViewById(R.id.tv_send));
        // The input being emptied is taken as the sign that the send went through.
        await("the comment sent", () -> input.getText().length() == 0);
        RecyclerView list = detail.findViewById(R.id.show_commend);
        // The new comment may land below the rows on screen, so the list scrolls to its last
        // position before the text is sought.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitText(detail, "动作很简单，坚持做");
    }

    @Test
    public void aLikeIsCountedAndListed() {
        // The second account likes the post first, and the store must hold exactly one favour for
        // publishId 5102 before the default account takes over.
        AppTests.logIn("13800000009", "fresh789");
        click(open("5102", "一分钟肩颈拉伸跟练").findViewById(R.id.cbFav));
        await("the first like stored", () -> StandInServer.store().where("favours", "publishId", "5102").size() == 1);
        AppTests.logIn();
        DiscoverDetailsActivity detail = open("5102", "一分钟肩颈拉伸跟练");
        // the comment made on the video page is this page's comment too, counted as in the feed
        awaitText(detail, "跟着做了一遍，脖子轻松多了");
        awaitText(detail, "全部评论(1)");
        // The comment's row: its author's name beside the avatar, not under it.
        RecyclerView rows = detail.findViewById(R.id.show_commend);
        // The last child of the list is taken as the comment's row.
        View comment = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(comment.findViewById(R.id.user_name).getLeft() >= comment.findViewById(R.id.cuser_head).getRight());
        click(detail.findViewById(R.id.cbFav));
        // The like label and its count sit on two lines; the count reads 2 once the default
        // account's like is added to the second account's.
        awaitText(detail, "赞\n2");
        click(detail.findViewById(R.id.more_img));
        Intent started = nextStarted(detail);
        assertEquals(CLikeListActivity.class.getName(), target(started));

        CLikeListActivity likes = Robolectric.buildActivity(CLikeListActivity.class, started).setup().get();
        awaitText(likes, "晨练的小林");
        awaitText(likes, "新来的小夏");
        // The likers screen must not contain the text of the string resource named here.
        assertFalse(AppTests.texts(likes).contains(likes.getString(R.string.pl_basic_a_lesson_header_view_buy_svip_tips_text)));
    }

    @Test
    public void anEmptyCommentAndASecondReportAreRefused() {
        DiscoverDetailsActivity detail = open("5101", "三个动作缓解久坐腰酸");
        click(detail.findViewById(R.id.pinglun_layout));
        ((EditText) detail.findViewById(R.id.input_comment)).setText("  ");
        click(detail.findViewById(R.id.tv_send));
        awaitToast("输入内容不能为空");

        // The first entry of the reportTypes array is chosen both times, so the repeat is the only
        // thing that differs between the two reports.
        String reason = detail.getResources().getStringArray(R.array.reportTypes)[0];
        click(detail.findViewById(R.id.share_layout));
        clickInDialog(R.id.dialog_share_jb);
        clickText(detail, reason);
        awaitToast("举报成功");
        // The same user reporting the same post again must get the already-reported toast instead
        // of success.
        click(detail.findViewById(R.id.share_layout));
        clickInDialog(R.id.dialog_share_jb);
        clickText(detail, reason);
        awaitToast("您已经举报过了");
    }

    @Test
    public void aReplyStoresItsOwnText() {
        AppTests.logIn("13800000009", "fresh789");
        DiscoverDetailsActivity detail = open("5001", "老师好厉害");
        RecyclerView list = detail.findViewById(R.id.show_commend);
        // Clicking the last comment in the adapter's data starts a reply to that comment; the
        // stored reply must name user 10001 as replyUserId.
        clickItem(list, ((BaseQuickAdapter) list.getAdapter()).getData().size() - 1);
        ((EditText) detail.findViewById(R.id.input_comment)).setText("谢谢夸奖");
        click(detail.findViewById(R.id.tv_send));
        await("the reply stored", () -> StandInServer.store().first("comments", "content", "谢谢夸奖") != null);
        assertEquals("10001", StandInServer.store().first("comments", "content", "谢谢夸奖").get("replyUserId").getAsString());
    }

    @Test
    public void aCommentAfterAnUnsentReplyIsNoReply() {
        AppTests.logIn("13800000009", "fresh789");
        DiscoverDetailsActivity detail = open("5001", "老师好厉害");
        RecyclerView list = detail.findViewById(R.id.show_commend);
        clickItem(list, ((BaseQuickAdapter) list.getAdapter()).getData().size() - 1);
        // the reply is left unsent: the comment bar then opens the input for a plain comment
        click(detail.findViewById(R.id.pinglun_layout));
        EditText input = detail.findViewById(R.id.input_comment);
        input.setText("我也来打卡");
        click(detail.findViewById(R.id.tv_send));
        await("the comment sent", () -> input.getText().length() == 0);
        awaitText(detail, "我也来打卡");
        // A reply shows as the name, a full-width colon and the text, so the text with that colon
        // in front must be absent for a plain comment.
        assertFalse(AppTests.texts(detail).contains("：我也来打卡"));
    }

    @Test
    public void theFollowStateIsTheUsers() {
        AppTests.logIn("13800000009", "fresh789");
        DiscoverDetailsActivity detail = open("5101", "三个动作缓解久坐腰酸");
        CheckBox follow = detail.findViewById(R.id.guanzhu_cb_top);
        // The control starts unfollowed; after reopening the screen it must read 已关注, so the state
        // shown comes from the store and not from the earlier screen's checkbox.
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        // Waits for exactly one follows record made by user 10009, the id the second login's
        // follow is stored under.
        await("the follow stored", () -> StandInServer.store().where("follows", "fromId", "10009").size() == 1);

        CheckBox again = open("5101", "三个动作缓解久坐腰酸").findViewById(R.id.guanzhu_cb_top);
        assertEquals("已关注", again.getText().toString());
    }

    @Test
    public void theCommentBarOpensTheInput() {
        DiscoverDetailsActivity detail = open("5101", "三个动作缓解久坐腰酸");
        // The bottom input layout must be visible right after the click, and the send label must
        // then appear.
        clickText(detail, "评论");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
        awaitText(detail, "发送");
    }
}
