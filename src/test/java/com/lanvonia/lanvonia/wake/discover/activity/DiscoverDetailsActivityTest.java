package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static org.junit.Assert.assertEquals;

/** A post's detail: comment on it, like it and see its likers, and the refusals (an empty comment, a second report). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscoverDetailsActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        AppTests.logIn();
    }

    private DiscoverDetailsActivity open(String pulsi, String content) {
        Intent intent = new Intent().putExtra("pulsi", pulsi);
        DiscoverDetailsActivity detail = Robolectric.buildActivity(DiscoverDetailsActivity.class, intent).setup().get();
        awaitText(detail, content);
        return detail;
    }

    @Test
    public void aCommentIsSentAndListed() {
        DiscoverDetailsActivity detail = open("5103", "今天的早课打卡");
        click(detail.findViewById(R.id.pinglun_layout));
        ((EditText) detail.findViewById(R.id.input_comment)).setText("动作很简单，坚持做");
        click(detail.findViewById(R.id.tv_send));
        awaitText(detail, "动作很简单，坚持做");
    }

    @Test
    public void aLikeIsCountedAndListed() {
        DiscoverDetailsActivity detail = open("5102", "一分钟肩颈拉伸跟练");
        click(detail.findViewById(R.id.cbFav));
        awaitText(detail, "赞\n1");
        click(detail.findViewById(R.id.more_img));
        Intent started = nextStarted(detail);
        assertEquals(CLikeListActivity.class.getName(), target(started));

        CLikeListActivity likes = Robolectric.buildActivity(CLikeListActivity.class, started).setup().get();
        awaitText(likes, "晨练的小林");
    }

    @Test
    public void anEmptyCommentAndASecondReportAreRefused() {
        DiscoverDetailsActivity detail = open("5101", "三个动作缓解久坐腰酸");
        click(detail.findViewById(R.id.pinglun_layout));
        ((EditText) detail.findViewById(R.id.input_comment)).setText("  ");
        click(detail.findViewById(R.id.tv_send));
        awaitToast("输入内容不能为空");

        String reason = detail.getResources().getStringArray(R.array.reportTypes)[0];
        click(detail.findViewById(R.id.share_layout));
        clickInDialog(R.id.dialog_share_jb);
        clickText(detail, reason);
        awaitToast("举报成功");
        click(detail.findViewById(R.id.share_layout));
        clickInDialog(R.id.dialog_share_jb);
        clickText(detail, reason);
        awaitToast("您已经举报过了");
    }
}
