package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPlayedUrl;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitShows;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitTextScrolling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Training camps: the list, a camp's page with its price, opening, intro and agreement, its free lesson playing, the users who joined it, and signing up at the price shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the intro picture
public class TrainningClubTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void aJoinedCampOpensFromTheListAndListsItsMembers() throws Exception {
        logIn();
        TrainningClubListActivity list = Robolectric.buildActivity(TrainningClubListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainningClubListActivity.class)).setup().get();
        awaitText(list, "我的训练营");
        awaitText(list, "最新");
        RecyclerView camps = list.findViewById(R.id.trainning_club_recycler);
        camps.getChildAt(0).performClick();

        Intent detail = nextStarted(list);
        assertEquals(TrainningClubActivity.class.getName(), target(detail));
        ActivityController<TrainningClubActivity> joined = Robolectric.buildActivity(TrainningClubActivity.class, detail).setup();
        TrainningClubActivity camp = joined.get();
        awaitText(camp, "14天冥想睡眠营");
        // the camp's picture heads the page
        ImageView picture = camp.findViewById(R.id.trainning_club_header_img);
        awaitPicture(picture);
        assertTrue(picture.isShown());
        awaitText(camp, "第1期");
        awaitText(camp, "已报名");
        awaitText(camp, "\uffe549.0");
        awaitText(camp, opening(7002) + "开营");

        camp.findViewById(R.id.free_watch_layout).performClick();
        Intent lesson = nextStarted(camp);
        assertEquals(TrainningClubPlayerActivity.class.getName(), target(lesson));
        TrainningClubPlayerActivity player = Robolectric.buildActivity(TrainningClubPlayerActivity.class, lesson).setup().get();
        assertEquals(StandInServer.store().first("campItems", "videoId", "cv7201").get("playURL").getAsString(), awaitPlayedUrl(player));

        camp.findViewById(R.id.join_user_layout).performClick();
        Intent users = nextStarted(camp);
        assertEquals(TrainningClubUserListActivity.class.getName(), target(users));
        TrainningClubUserListActivity members = Robolectric.buildActivity(TrainningClubUserListActivity.class, users).setup().get();
        awaitText(members, "晨练的小林");

        joined.pause().stop().destroy(); // back to the list
        // a camp not yet joined: its opening, its hint whole in the bottom bar, its intro picture
        // (the served file, as tall as its detailImgResolution) and agreement; its activity price
        // on signing up, and again on the order page
        TrainningClubActivity open = Robolectric.buildActivity(TrainningClubActivity.class, new Intent().putExtra("id", 7001L)).setup().get();
        awaitText(open, opening(7001) + "开营");
        awaitShows(open, R.id.sign_up_hint, "本期还未满员，请及时报名哦");
        SubsamplingScaleImageView intro = await("the intro picture", () -> {
            SubsamplingScaleImageView found = open.findViewById(R.id.trainning_club_intro_pic);
            return found != null && found.getSWidth() == 360 && found.getSHeight() == 900 ? found : null;
        });
        assertTrue(intro.isShown());
        assertEquals(intro.getWidth() * 900 / 360, intro.getHeight());
        awaitTextScrolling(open, StandInServer.store().byId("camps", 7001).get("protocol").getAsString());
        open.findViewById(R.id.sign_up_btn).performClick();
        awaitText(open, opening(7001).substring(0, 10));
        awaitText(open, "\uffe569.0");
        clickInDialog(R.id.confirm_to_buy);
        Intent order = nextStarted(open);
        assertEquals(PrepareOrderActivity.class.getName(), target(order));
        awaitShows(Robolectric.buildActivity(PrepareOrderActivity.class, order).setup().get(), R.id.order_price_tv, "69.0");
    }

    /** A camp's opening (its endTime, in seconds) as the camp page shows it. */
    private static String opening(long campId) {
        long at = StandInServer.store().byId("camps", campId).get("endTime").getAsLong() * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(at));
    }
}
