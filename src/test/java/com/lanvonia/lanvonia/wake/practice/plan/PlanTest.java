package com.lanvonia.lanvonia.wake.practice.plan;

import android.content.Intent;
import android.view.View;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.plan.category.PlanCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.plan.detail.PlanDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.myplan.MyPlanActivity;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPlayerActivity;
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
}
