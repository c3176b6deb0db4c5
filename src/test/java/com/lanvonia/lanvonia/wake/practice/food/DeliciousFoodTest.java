/*
 * Opens diet plan 8001 in DeliciousFoodActivity, taps a breakfast dish and checks its detail page.
 * It then switches to the lunch tab on the same plan page and opens a lunch dish.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.content.Intent;

import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.clickText;
import static org.junit.Assert.assertEquals;

/** Diet plans: a plan's dishes by meal, and a dish with its description and cooking time. */
@RunWith(RobolectricTestRunner.class)
public class DeliciousFoodTest {

    @Before
    public void setUp() {
        // No login happens first; the plan and dish pages load from the server without one.
        StandInServer.start();
    }

    @Test
    public void aDietPlanListsItsDishesAndOpensADish() {
        // The plan id goes in as a long under csid, so 8001L is used, not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliciousFoodActivity.class).putExtra("csid", 8001L);
        DeliciousFoodActivity plan = Robolectric.buildActivity(DeliciousFoodActivity.class, intent).setup().get();
        // The plan opens on a meal that lists this dish, so no tab is tapped first.
        clickText(plan, "燕麦牛奶杯");

        Intent detail = nextStarted(plan);
        assertEquals(DeliciousFoodDetailActivity.class.getName(), target(detail));
        DeliciousFoodDetailActivity dish = Robolectric.buildActivity(DeliciousFoodDetailActivity.class, detail).setup().get();
        awaitText(dish, "燕麦与牛奶冷泡一夜");
        awaitText(dish, "时间：5分钟");

        // The plan page is still alive after the first detail page, so its lunch tab can be tapped
        // and a second dish opened.
        clickText(plan, "午餐");
        clickText(plan, "鸡胸肉藜麦沙拉");
        DeliciousFoodDetailActivity lunch = Robolectric.buildActivity(DeliciousFoodDetailActivity.class, nextStarted(plan)).setup().get();
        awaitText(lunch, "时间：20分钟");
    }
}
