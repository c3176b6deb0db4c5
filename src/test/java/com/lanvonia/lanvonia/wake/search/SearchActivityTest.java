/*
 * Robolectric tests for the search screens. Each test types a keyword into the search box, waits
 * through the AppTests helpers for the rows the response fills in, and clicks a link or row. It
 * then takes the Intent the activity started from nextStarted and builds the target activity from
 * that Intent, since Robolectric does not launch it. viewWithText and rowWithText walk the live
 * view tree to find what is on screen.
 */
package com.lanvonia.lanvonia.wake.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: a keyword's results by type, "check more" for one type, and a result opening its detail screen (a coach's page with its share picture). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Runs before each test. ClickDebounce.reset() is a static call, so it clears debounce state
     * left by earlier tests before this test's clicks.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
    }

    /** The shown view whose text is this, searched from root. */
    private static View viewWithText(View root, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden page never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the CharSequence exactly, with no toString and no substring
        // match. For example, "共2个冥想" does not match a view showing "共2个冥想课程".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Children are searched in index order, so the first match in pre-order wins and later
        // duplicates are never seen.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no shown view has exactly this text.
        return null;
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View rowWithText(Activity activity, String text) {
        // The lambda re-reads the decor view on each call, so it sees rows bound after the search
        // response arrives.
        View view = await("a row showing " + text, () -> viewWithText(activity.getWindow().getDecorView(), text));
        // Climbs to the RecyclerView's direct child, which is the item view. That view is what
        // gets clicked and measured. The text must sit inside a RecyclerView row; otherwise the
        // climb passes the decor view, whose parent is not a View, and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A lesson row's picture is a cover as wide as the row, not a placeholder-sized square. */
    private static void assertPictureFillsRow(View row, int picture) {
        View view = row.findViewById(picture);
        // Integer division: in a row 1080 wide, 1080 / 3 = 360, so a height of 361 passes and 360
        // fails. A small square placeholder fails the width check instead.
        assertTrue("the row's picture is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() == row.getWidth() && view.getHeight() > view.getWidth() / 3);
    }

    @Test
    public void aKeywordFindsItsLessonsAndMoreOpensTheListAndTheDetail() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be found.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edittext)).setText("冥想");
        awaitText(search, "睡前冥想");
        awaitText(search, "共2个冥想");
        assertPictureFillsRow(rowWithText(search, "睡前冥想"), R.id.lesson_img);

        View more = await("check more", () -> viewWithText(search.getWindow().getDecorView(), "查看更多去冥想课程"));
        more.performClick();
        // The click only records the Intent; the next activity is built from it below.
        Intent intent = nextStarted(search);
        assertEquals(SearchMoreListActivity.class.getName(), target(intent));

        SearchMoreListActivity list = Robolectric.buildActivity(SearchMoreListActivity.class, intent).setup().get();
        awaitPicture(rowWithText(list, "睡前冥想").findViewById(R.id.search_lesson_img)); // the picture its lesson page shows
        assertPictureFillsRow(rowWithText(list, "睡前冥想"), R.id.search_lesson_img);
        rowWithText(list, "睡前冥想").performClick();
        // Runs click work posted to the main looper, so the started Intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextStarted(list);
        assertEquals(MeditationDetailActivity.class.getName(), target(detail));
        // The default of 0 makes a missing extra fail the assertion rather than throw.
        assertEquals(2004L, detail.getLongExtra("bid", 0));
    }

    @Test
    public void clearingTheBoxBringsBackTheBeforeSearchPage() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edittext)).setText("冥想");
        // Waits until a result row has its picture, so the result page is really showing before
        // the box is cleared.
        awaitPicture(rowWithText(search, "睡前冥想").findViewById(R.id.lesson_img));

        ((EditText) search.findViewById(R.id.search_edittext)).setText("");
        // Lets the text-change handling posted to the main looper run before the pages' visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_before).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_after).getVisibility());
    }

    @Test
    public void noHitsShowTheNoResultPageASeriesItsPartsAndCoachAPlanItsDaysAndACoachHitItsPage() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edittext)).setText("不存在的课程名");
        // A keyword with no hits must bring up the no-result layout.
        await("the no-result page", () -> search.findViewById(R.id.noresult_layout).getVisibility() == View.VISIBLE);

        ((EditText) search.findViewById(R.id.search_edittext)).setText("体态");
        awaitText(search, "体态矫正精进课");
        awaitText(search, "共2集");
        awaitText(search, "周老师");
        await("check more", () -> viewWithText(search.getWindow().getDecorView(), "查看更多跟名师课程")).performClick();
        // The series list is built straight from the Intent the check-more click started.
        SearchMoreListActivity series = Robolectric.buildActivity(SearchMoreListActivity.class, nextStarted(search)).setup().get();
        awaitText(series, "体态矫正精进课");
        assertFalse("a part is no series to open", texts(series).contains("第一课 认识体态"));

        ((EditText) search.findViewById(R.id.search_edittext)).setText("入门计划");
        awaitText(search, "七天入门计划");
        awaitText(search, "2天计划"); // its lessons, as the plan page's 第1/2天
        awaitPicture(rowWithText(search, "七天入门计划").findViewById(R.id.lesson_img)); // the picture its plan page shows

        ((EditText) search.findViewById(R.id.search_edittext)).setText("阿周");
        awaitText(search, "Wake名师");
        // A coach hit shows a link to the coach's page. Its click must start CoachDetailActivity,
        // and that page must show a drawable on its share button.
        await("the coach's page link", () -> viewWithText(search.getWindow().getDecorView(), "查看主页")).performClick();
        Intent coach = nextStarted(search);
        assertEquals(CoachDetailActivity.class.getName(), target(coach));
        CoachDetailActivity page = Robolectric.buildActivity(CoachDetailActivity.class, coach).setup().get();
        assertTrue("its share button shows a picture", ((ImageButton) page.findViewById(R.id.right_button)).getDrawable() != null);
    }
}
