/*
 * Drives the vote screen against StandInServer from start to finish. A link routed from
 * MainActivity must start VoteDiscussDetailAct. A user who has not voted taps the favor option,
 * and the test checks the count and the disabled state. A second login then reopens the same
 * intent, and that screen reads the vote the first one sent through the server.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.content.Intent;
import android.view.View;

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
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vote opened from an in-app link: a user who has not voted taps an option, it shows chosen and counted, and a second user sees it counted. */
@RunWith(RobolectricTestRunner.class)
public class VoteDiscussDetailActTest {

    @Before
    public void setUp() {
        // Started before the test so each request of the screens is answered locally; the vote
        // 9101 named by the link is expected from its data.
        StandInServer.start();
    }

    @Test
    public void linkOpensTheVoteWhichTakesOneVote() {
        AppTests.logIn("13800000009", "fresh789");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5ToVoteDetail?voteId=9101");
        Intent started = nextStarted(home);
        assertEquals(VoteDiscussDetailAct.class.getName(), target(started));

        VoteDiscussDetailAct vote = Robolectric.buildActivity(VoteDiscussDetailAct.class, started).setup().get();
        awaitText(vote, "讨论：早上练还是晚上练？");
        awaitText(vote, "早上练一整天都有精神");
        View favor = vote.findViewById(R.id.llVoteFavor);
        assertTrue("not voted: both options can be tapped", favor.isEnabled() && vote.findViewById(R.id.llVoteOppose).isEnabled());

        click(favor);
        // The count reaching 2 participants after one tap by a user who had not voted shows the
        // vote was accepted and counted.
        awaitText(vote, "2人参与");
        assertFalse(favor.isEnabled());
        // The chosen option is told apart by its background switching to icon_vote_favor3;
        // Robolectric's shadow records the resource the drawable was created from.
        assertEquals(R.mipmap.icon_vote_favor3, shadowOf(favor.getBackground()).getCreatedFromResId());

        // The no-argument logIn signs in another account, so the reopened screen must show the
        // same count while leaving this user's options enabled.
        AppTests.logIn();
        VoteDiscussDetailAct other = Robolectric.buildActivity(VoteDiscussDetailAct.class, started).setup().get();
        awaitText(other, "2人参与");
        assertTrue("the second user can still vote", other.findViewById(R.id.llVoteOppose).isEnabled());
    }
}
