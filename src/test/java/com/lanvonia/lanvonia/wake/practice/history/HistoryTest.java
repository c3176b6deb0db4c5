/*
 * Checks the practice-history screens and the share dialog under Robolectric, with StandInServer
 * started before each test. The first test seeds five days of practice and opens HistoryActivity.
 * It reads the totals before and after choosing a tab, then follows its two share buttons to the
 * month card and the punch card. The second test registers the test object itself on the EventBus
 * and checks the LessonEvent2 that the share dialog posts after a QQ share.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.app.Activity;
import android.content.Intent;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.server.StandInServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.addFiveDaysOfPractice;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitShows;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitTextScrolling;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;

/** Practice history: the user's records, shared as a month card or as one practice's punch card. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Stays null until onEvent receives an event, which is what the await in the second test polls
     * for.
     */
    private LessonEvent2 energyEvent;

    /**
     * EventBus delivers to public methods named onEvent whose one parameter matches the posted
     * type, so this gets each LessonEvent2 while the test is registered.
     */
    public void onEvent(LessonEvent2 event) {
        energyEvent = event;
    }

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void historyListsTheUsersPracticesAndSharesThem() {
        // Seeded before HistoryActivity is built, so its first load already includes these
        // records.
        addFiveDaysOfPractice("10002");
        logIn("13800000002", "teach456");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        // today's minutes under their label, before any tab is tapped
        awaitShows(history, R.id.total_time_tv, "20");
        awaitShows(history, R.id.date_range_label_tv, "习练总时长");
        // The 累计 tab switches the totals from today's to all time: 20 minutes becomes 87.
        clickText(history, "累计");
        // the minutes in all, and the days in a row over the most in a row
        awaitShows(history, R.id.total_time_tv, "87");
        awaitShows(history, R.id.punch_card_days_tv, "2/3");
        awaitTextScrolling(history, "肩颈放松");
        awaitTextScrolling(history, "清晨唤醒流");

        history.findViewById(R.id.right_button).performClick();
        Intent share = nextStarted(history);
        assertEquals(HistoryShareAct2.class.getName(), target(share));
        // the card shows today's minutes, and the week's on tapping 周
        HistoryShareAct2 sharePage = Robolectric.buildActivity(HistoryShareAct2.class, share).setup().get();
        awaitShows(sharePage, R.id.tvPracticeTime, "20");
        clickText(sharePage, "周");
        // Worked: the week's 37 minus today's 20 leaves 17 minutes practised on the week's other
        // days.
        awaitShows(sharePage, R.id.tvPracticeTime, "37");

        history.findViewById(R.id.tv_share_history_record).performClick();
        Intent card = nextStarted(history);
        assertEquals(HistoryPunchCardShareAct.class.getName(), target(card));
        HistoryPunchCardShareAct cardPage = Robolectric.buildActivity(HistoryPunchCardShareAct.class, card).setup().get();
        awaitText(cardPage, "阿周老师");
    }

    @Test
    public void aSharedCardPostsTheEnergyFromTheServer() {
        logIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.show(page.getFragmentManager(), "share");
        page.getFragmentManager().executePendingTransactions();
        // Registered just before onResult and unregistered after the check, so this test object
        // does not stay on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        dialog.onResult(SHARE_MEDIA.QQ);
        // user 10001's energy, though the dialog closes before the reply
        assertEquals(20, await("the energy event", () -> energyEvent).getEnergy());
        EventBus.getDefault().unregister(this);
    }
}
