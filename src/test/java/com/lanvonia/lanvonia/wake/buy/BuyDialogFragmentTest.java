/*
 * Checks the buy prompt a live page opens. A bare LivePage serves as the loading view,
 * SVipSalesManager.loadSales fetches the SVIP sales from StandInServer, and its callback shows
 * BuyDialogFragment with the live's title, note and price, the loaded sales and type 3. The test
 * instance is registered on the default EventBus in setUp and unregistered in tearDown, and its
 * onEvent collects each BuyElseEvent, so the test can read the type that the buy button posts.
 */
package com.lanvonia.lanvonia.wake.buy;

import android.support.v7.app.AppCompatActivity;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.manager.SVipSalesManager;
import com.lanvonia.lanvonia.manager.api.ApiCallbacks;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static org.junit.Assert.assertEquals;

/** The buy prompt of a live page: the SVIP sales are loaded, the prompt shows the live and its price, buying posts BuyElseEvent. */
@RunWith(RobolectricTestRunner.class)
public class BuyDialogFragmentTest {

    /** A live page as it opens the prompt: it loads the sales with itself as the loading view. */
    public static class LivePage extends AppCompatActivity implements LoadingCallback.LoadingView {
        /**
         * Left empty: the test waits on the prompt's texts, not on the loading hooks.
         */
        @Override
        public void showNoncancelableLoading() {
        }

        @Override
        public void dismissNoncancelableLoading() {
        }
    }

    private final List<BuyElseEvent> events = new ArrayList<>();

    /**
     * EventBus 2 finds subscribers by the method name onEvent and its parameter type, so each
     * posted BuyElseEvent lands here.
     */
    public void onEvent(BuyElseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        AppTests.logIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered so this instance is not left on the singleton bus for later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void thePromptShowsTheLiveAndBuyingPostsItsType() {
        LivePage page = Robolectric.buildActivity(LivePage.class).setup().get();
        // The prompt is shown only once the sales answer arrives, which is why its texts are
        // awaited below.
        SVipSalesManager.loadSales(page, new ApiCallbacks<SVipSalesResp>(page, SVipSalesResp.class) {
            @Override
            public void onResult(SVipSalesResp resp) {
                BuyDialogFragment.newInstance(new BuyDialogFragment.BuyParams("周末直播：流瑜伽", "购买后享有该直播永久观看权", "29.0"), resp, 3)
                        .show(page.getSupportFragmentManager(), "buy");
            }
        });
        // The price label is built from the "29.0" passed in BuyParams.
        awaitText(page, "¥ 29.0 立即购买");
        awaitText(page, "购买后享有该直播永久观看权");
        awaitText(page, "晨练的小林");
        BuyDialogFragment prompt = (BuyDialogFragment) page.getSupportFragmentManager().findFragmentByTag("buy");
        // The loaded sales travel in the fragment's arguments as a Serializable under
        // KEY_SVIP_SALES_RESP; the first sale's title is checked.
        assertEquals("SVIP 年卡", ((SVipSalesResp) prompt.getArguments().getSerializable(BuyDialogFragment.KEY_SVIP_SALES_RESP)).sVipSales.get(0).svip_sale_title);

        prompt.getDialog().findViewById(R.id.buy_button).performClick();
        await("the buy event", () -> !events.isEmpty());
        // The type is the 3 given to newInstance.
        assertEquals(3, events.get(0).type);
        // Buying must also close the prompt, which leaves the fragment manager asynchronously.
        await("the prompt closed", () -> page.getSupportFragmentManager().findFragmentByTag("buy") == null);
    }
}
