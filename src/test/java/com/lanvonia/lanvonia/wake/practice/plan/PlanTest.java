package com.lanvonia.lanvonia.wake.practice.plan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.plan.category.PlanCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.plan.detail.PlanDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.myplan.MyPlanActivity;
import com.lanvonia.lanvonia.wake.discover.DiscoverTests;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPlayerActivity;
import com.lanvonia.lanvonia.wake.wclassroom.Touches;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPlayedUrl;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A training plan: the router opens its detail, starting it opens my plan (its header clear of the toolbar) and marks it in the plans' list, and its first day's video plays. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void pushSeventeenOpensANewPlanWhichStartsIntoMyPlanAndItsFirstDayPlays() throws Exception {
        logIn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extras", "{\"stype\":17,\"mnotice\":\"{\\\"source_id\\\":3001}\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent route = nextStarted(home);
        assertEquals(PlanDetailRouterActivity.class.getName(), target(route));
        PlanDetailRouterActivity router = Robolectric.buildActivity(PlanDetailRouterActivity.class, route).setup().get();
        Intent detail = nextStarted(router);
        assertEquals(PlanDetailActivity.class.getName(), target(detail));
        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, detail).setup().get();
        awaitText(plan, "七天入门计划");
        awaitText(plan, "七天掌握瑜伽入门体式与呼吸"); // its 计划介绍, the only tab underlined, under no 课程列表 heading
        assertFalse(plan.findViewById(R.id.lesson_content_header_line).isShown() || plan.findViewById(R.id.lesson_list_tv).isShown());
        clickText(plan, "训练内容"); // its lessons, each day number apart from the lesson's name and intro
        awaitText(plan, "清晨唤醒流");
        View day = await("the lessons laid out", () -> plan.findViewById(R.id.plan_day_text).getRight() > 0 ? plan.findViewById(R.id.plan_day_text) : null);
        assertTrue(((View) ((View) day.getParent()).findViewById(R.id.plan_title_text).getParent()).getLeft() > day.getRight());

        plan.findViewById(R.id.plan_start).performClick();
        Intent again = nextStarted(plan);
        assertEquals(PlanDetailRouterActivity.class.getName(), target(again));
        PlanDetailRouterActivity secondRouter = Robolectric.buildActivity(PlanDetailRouterActivity.class, again).setup().get();
        Intent mine = nextStarted(secondRouter);
        assertEquals(MyPlanActivity.class.getName(), target(mine));
        MyPlanActivity myPlan = Robolectric.buildActivity(MyPlanActivity.class, mine).setup().get();
        awaitText(myPlan, "七天入门计划");
        awaitText(myPlan, "第1/2天");
        int[] days = new int[2], bar = new int[2];
        myPlan.findViewById(R.id.my_plan_days_text).getLocationInWindow(days);
        myPlan.findViewById(R.id.lesson_toolbar).getLocationInWindow(bar);
        assertTrue(days[1] >= bar[1] + myPlan.findViewById(R.id.lesson_toolbar).getHeight()); // not under the back icon
        awaitText(myPlan, "清晨唤醒流");
        // the lesson's day number stands apart from its name
        assertTrue(myPlan.findViewById(R.id.plan_title_text).getLeft() > myPlan.findViewById(R.id.plan_day_text).getRight());
        // the plans' list marks the started plan
        awaitText(Robolectric.buildActivity(PlanCategoryActivity.class, new Intent()).setup().get(), "已参与");

        myPlan.findViewById(R.id.added_lesson_left).performClick();
        Intent player = nextStarted(myPlan);
        assertEquals(PlanPlayerActivity.class.getName(), target(player));
        assertEquals(0, player.getIntExtra(PlanPlayerActivity.LESSON_INDEX_EXTRA, -1));
        PlanPlayerActivity playing = Robolectric.buildActivity(PlanPlayerActivity.class, player).setup().get();
        assertEquals(StandInServer.store().byId("lessons", 2001).get("video").getAsString(), awaitPlayedUrl(playing));
    }

    @Test
    public void aSecondReportOnAPlanGoesToTheCommentItIsMadeFor() {
        logIn();
        long first = addComment("计划很适合新手");
        long second = addComment("第三天有点难");
        Intent route = new Intent(RuntimeEnvironment.getApplication(), PlanDetailRouterActivity.class)
                .putExtra(PlanDetailRouterActivity.EXTRA_AID, 3001L).putExtra("needRefresh", true);
        PlanDetailRouterActivity router = Robolectric.buildActivity(PlanDetailRouterActivity.class, route).setup().get();
        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, nextStarted(router)).setup().get();
        awaitText(plan, "第三天有点难");

        report(plan, "计划很适合新手");
        await("the first report", () -> StandInServer.store().first("discoverReports", "key", "userComment:" + first + ":10001") != null);
        report(plan, "第三天有点难");
        await("the second report", () -> StandInServer.store().first("discoverReports", "key", "userComment:" + second + ":10001") != null);
    }

    private static long addComment(String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", 10002);
        comment.addProperty("sourceType", "2");
        comment.addProperty("sourceId", "3001");
        comment.addProperty("commentContent", text);
        comment.addProperty("created_at", 1760530000);
        return StandInServer.store().insert("userComments", comment).get("id").getAsLong();
    }

    private static void report(PlanDetailActivity plan, String comment) {
        RecyclerView rows = plan.findViewById(R.id.recycler_comment);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (comment.contentEquals(((TextView) row.findViewById(R.id.te_pinglun_detail)).getText())) {
                Touches.tap(rows, row.findViewById(R.id.delete_or_jubao));
            }
        }
        DiscoverTests.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_layout));
        DiscoverTests.clickText(plan, plan.getResources().getStringArray(R.array.reportTypes)[0]);
    }
}
