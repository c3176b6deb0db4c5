package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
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
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPlayedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Training camps: the list, a camp's page with its price and opening, its free lesson playing, the users who joined it, and signing up. */
@RunWith(RobolectricTestRunner.class)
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
        TrainningClubActivity camp = Robolectric.buildActivity(TrainningClubActivity.class, detail).setup().get();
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

        // a camp not yet joined: its opening, and again on signing up
        camp = Robolectric.buildActivity(TrainningClubActivity.class, new Intent().putExtra("id", 7001L)).setup().get();
        awaitText(camp, opening(7001) + "开营");
        camp.findViewById(R.id.sign_up_btn).performClick();
        awaitText(camp, opening(7001).substring(0, 10));
    }

    /** A camp's opening (its endTime, in seconds) as the camp page shows it. */
    private static String opening(long campId) {
        long at = StandInServer.store().byId("camps", campId).get("endTime").getAsLong() * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(at));
    }
}
