/*
 * Walks through the asana library in Robolectric. The first test filters AsanasActivity by a level
 * chip and a body-part chip, opens an asana's detail page, and starts its video. The second builds
 * the video page directly with one asana and waits until playback starts. Each started intent is
 * read with nextStarted and built by hand, and the mobile-data prompt is accepted with clickText,
 * which also searches shown dialogs.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.content.Intent;

import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;
import com.lanvonia.lanvonia.wake.practice.asanas.list.AsanasActivity;
import com.lanvonia.lanvonia.wake.practice.asanas.player.AsanasVideoActivity;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The asana library: filter the list, open an asana, play its video. */
@RunWith(RobolectricTestRunner.class)
public class AsanasTest {

    @Before
    public void setUp() {
        // Starts the server that provides the asana list, the details and the video data.
        StandInServer.start();
    }

    @Test
    public void filteringByLevelAndBodyPartLeavesDownwardDogWhoseVideoPlays() {
        logIn();
        AsanasActivity list = Robolectric.buildActivity(AsanasActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AsanasActivity.class)).setup().get();
        // The unfiltered list holds 山式, so seeing it means the list has loaded before any chip is
        // tapped.
        awaitText(list, "山式");

        // Two filters applied one after another; the list must meet both.
        clickText(list, "初级");
        clickText(list, "肩颈");
        // Waits until 山式 has dropped out, so the tap that follows hits a row of the filtered list.
        await("the filtered list", () -> !texts(list).contains("山式"));
        clickText(list, "下犬式");

        Intent detailIntent = nextStarted(list);
        assertEquals(AsanasDetailActivity.class.getName(), target(detailIntent));
        AsanasDetailActivity detail = Robolectric.buildActivity(AsanasDetailActivity.class, detailIntent).setup().get();
        // The detail page joins the asana's tags with commas.
        awaitText(detail, "初级,伸展,肩颈");

        // The download status view is also what starts the video page.
        detail.findViewById(R.id.download_status_view).performClick();
        Intent video = nextStarted(detail);
        assertEquals(AsanasVideoActivity.class.getName(), target(video));
        AsanasVideoActivity player = Robolectric.buildActivity(AsanasVideoActivity.class, video).setup().get();
        // Accepts the prompt to keep playing on mobile data; without that click the player would
        // not load.
        clickText(player, "继续播放");
        BaseVideoPlayerView videoView = player.findViewById(R.id.texture_view);
        // Leaving Idle is enough here, since it shows the video began to load.
        await("the asana video loaded", () -> videoView.getPlayerState() != IAliyunVodPlayer.PlayerState.Idle);
    }

    @Test
    public void anAsanaVideoPlaysOncePrepared() {
        logIn();
        // Only the name and the video file name are set; the player needs these two fields to find
        // and title the clip.
        AsanasEntity asana = new AsanasEntity();
        asana.asanas_name = "下犬式";
        asana.asanas_vedio_filename = "xiaquanshi.mp4";
        ArrayList<AsanasEntity> list = new ArrayList<>();
        list.add(asana);
        // The list is passed as an extra, so the player gets exactly one asana.
        Intent video = new Intent(RuntimeEnvironment.getApplication(), AsanasVideoActivity.class)
                .putExtra(AsanasVideoActivity.EXTRA_ASANAS_LIST, list);
        AsanasVideoActivity player = Robolectric.buildActivity(AsanasVideoActivity.class, video).setup().get();
        clickText(player, "继续播放");
        BaseVideoPlayerView videoView = player.findViewById(R.id.texture_view);
        // Waits for the Started state, one step past the loading that the first test checks.
        await("the asana video playing", () -> videoView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
    }
}
