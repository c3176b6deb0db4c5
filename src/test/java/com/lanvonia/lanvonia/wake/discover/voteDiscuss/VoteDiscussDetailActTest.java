package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static org.junit.Assert.assertEquals;

/** A vote opened from an in-app link: voting once counts, a second vote is refused. */
@RunWith(RobolectricTestRunner.class)
public class VoteDiscussDetailActTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void linkOpensTheVoteWhichTakesOneVote() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5ToVoteDetail?voteId=9101");
        Intent started = nextStarted(home);
        assertEquals(VoteDiscussDetailAct.class.getName(), target(started));

        VoteDiscussDetailAct vote = Robolectric.buildActivity(VoteDiscussDetailAct.class, started).setup().get();
        awaitText(vote, "讨论：早上练还是晚上练？");
        awaitText(vote, "早上练一整天都有精神");

        click(vote.findViewById(R.id.llVoteFavor));
        awaitText(vote, "2人参与");
        click(vote.findViewById(R.id.llVoteOppose));
        awaitToast("您已经投过票了");
    }
}
