package com.lanvonia.lanvonia.wake.practice.plan;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.plan.detail.PlanDetailActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static org.junit.Assert.assertEquals;

/** A training plan: the router opens its detail, and starting it opens my plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void pushSeventeenOpensANewPlansDetail() {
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
        try { awaitText(plan, "七天入门计划"); } finally { System.out.println("TEXTS\n" + texts(plan)); }
    }
}
