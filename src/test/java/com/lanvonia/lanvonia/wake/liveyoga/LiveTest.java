/*
 * Exercises live series and lessons end to end under Robolectric, with a logged-in user and
 * Wifi.connect called before each test. Most tests begin with pushForLive, which hands
 * MainActivity the extras of a push. The screen MainActivity starts is then built from the same
 * Intent: the series catalogue, or the watch room for lives whose stored record differs. Some
 * tests change StandInServer.store() records or swap StandInServer.HANDLERS entries. Swapped
 * handlers are always put back in a finally block, and tearDown clears the user cache, so later
 * tests see the original state.
 */
package com.lanvonia.lanvonia.wake.liveyoga;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;
import com.lanvonia.lanvonia.wake.liveyoga.homework.HomeWorksListActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonPLiveCatalogActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.ShareCardAfterDoHomework;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.server.ApiError;
import com.lanvonia.server.Handler;
import com.lanvonia.server.StandInServer;
import com.lanvonia.lanvonia.wake.wclassroom.Wifi;
import com.pelvador.uilibs.watch.WatchActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.wclassroom.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live series and lessons: a push opens them, their catalogue, share, preview, watch and homework. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveTest {

    /**
     * The server is started before logIn, and logIn happens before any activity is built, so every
     * screen opens as a logged-in user.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        ClickDebounce.reset();
        logIn();
        Wifi.connect();
    }

    @After
    public void tearDown() {
        // Clears the cached user after each test. Some tests log in as another account on top of
        // the one setUp logged in.
        BaseApplication.instance.clearUserCache();
    }

    /**
     * The "extras" value is a JSON object whose "mnotice" field is itself a JSON string, so its
     * quotes are escaped twice. For liveId 5001 the extra reads
     * {"stype":13,"mnotice":"{\"source_id\":5001}"}.
     */
    private static Intent pushForLive(long liveId) {
        return new Intent().putExtra("extras", "{\"stype\":13,\"mnotice\":\"{\\\"source_id\\\":" + liveId + "}\"}");
    }

    /**
     * Shared opening for several tests: the push for live 5001 must make MainActivity start the
     * catalogue, which is then built from that same Intent.
     */
    private static CommonPLiveCatalogActivity openSeries() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5001)).setup().get();
        Intent catalog = nextStarted(home);
        assertEquals(CommonPLiveCatalogActivity.class.getName(), target(catalog));
        return Robolectric.buildActivity(CommonPLiveCatalogActivity.class, catalog).setup().get();
    }

    @Test
    public void livePushOpensTheSeriesCatalogueWithItsTwoLessonsAndBuyingPreparesAnOrder() {
        // A user whose coupons no other test touches: the order page lists the buyer's coupons.
        logIn("13800000009", "fresh789");
        CommonPLiveCatalogActivity catalog = openSeries();
        awaitText(catalog, "林静");
        awaitText(catalog, "¥99");
        // The series picture spans the page, not a 48dp box.
        View top = catalog.findViewById(R.id.img_live_detail_top_pic);
        // Equal widths with the parent mean the picture fills the row rather than keeping a fixed
        // small size.
        assertEquals(((View) top.getParent()).getWidth(), top.getWidth());
        // The lesson list only shows after this tab is tapped, so the lesson titles are awaited
        // after the click.
        catalog.findViewById(R.id.lesson_content_btn).performClick();
        awaitText(catalog, "第一课：站立体式");
        awaitText(catalog, "第二课：坐姿体式");

        catalog.findViewById(R.id.layout_buy).performClick();
        // The buy button must start PrepareOrderActivity. That page is then built and must show
        // the series name.
        Intent order = nextStarted(catalog);
        assertEquals(PrepareOrderActivity.class.getName(), target(order));
        awaitText(Robolectric.buildActivity(PrepareOrderActivity.class, order).setup().get(), "瑜伽体式精讲系列");
    }

    @Test
    public void anUnboughtLessonOfTheSeriesOffersSvipInsteadOfTheRoom() {
        CommonPLiveCatalogActivity catalog = openSeries();
        awaitText(catalog, "林静");
        catalog.findViewById(R.id.lesson_content_btn).performClick();
        awaitText(catalog, "第二课：坐姿体式");
        clickText(catalog, "第二课：坐姿体式");
        awaitText(catalog, "开通超级VIP之后，免费观看所有直播课程。");
        // The tap on the unbought lesson must only show the SVIP offer. getNextStartedActivity is
        // null when nothing was started.
        assertEquals(null, shadowOf(catalog).getNextStartedActivity());
    }

    @Test
    public void theFreeLessonTappedAfterAnUnboughtOneOpensItsRoom() {
        CommonPLiveCatalogActivity catalog = openSeries();
        awaitText(catalog, "林静");
        catalog.findViewById(R.id.lesson_content_btn).performClick();
        awaitText(catalog, "第二课：坐姿体式");
        clickText(catalog, "第二课：坐姿体式");
        awaitText(catalog, "开通超级VIP之后，免费观看所有直播课程。");
        // Dismissing the offer first checks that a declined offer does not block a later tap on
        // the free lesson.
        clickText(catalog, "暂缓开通");
        clickText(catalog, "第一课：站立体式");
        assertEquals(WatchActivity.class.getName(), target(nextStarted(catalog)));
    }

    @Test
    public void aVipChangeEntersTheLiveOnTheNextRestartOnly() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5001)).setup().get();
        ActivityController<CommonPLiveCatalogActivity> catalog = Robolectric.buildActivity(CommonPLiveCatalogActivity.class, nextStarted(home)).setup();
        // The handler key is the three method names joined by commas, exactly as HANDLERS stores
        // it.
        String method = "lanvonia.app.live2.detail.get,lanvonia.app.live2.comments.get,lanvonia.app.live2.minihomeworks.get";
        Handler detail = StandInServer.HANDLERS.get(method);
        AtomicInteger entries = new AtomicInteger();
        // The replacement counts each entry and then fails. Its answer can never open the live
        // room, so the catalogue stays put for another restart.
        StandInServer.HANDLERS.put(method, call -> {
            entries.incrementAndGet();
            throw new ApiError(5001, "直播已下架"); // the page stays, so it can be restarted again
        });
        try {
            // The VIP change is announced before the restart, so the restart's reload is the one
            // that must react to it.
            EventBus.getDefault().post(new VipStatusEvent());
            // A full pause, stop, restart, start, resume cycle, as when the user leaves the page
            // and comes back.
            catalog.pause().stop().restart().start().resume();
            await("the live entered", () -> entries.get() == 1);
            catalog.pause().stop().restart().start().resume();
            // The second restart must not enter the live again. The sleep gives background
            // requests time to reach the handler, and idle runs whatever they posted back, before
            // the count is checked.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, entries.get());
        } finally {
            // Put back even when an assertion fails, since HANDLERS is a static map shared by
            // every later test.
            StandInServer.HANDLERS.put(method, detail);
        }
    }

    @Test
    public void shareWithTheDistributionLink() {
        CommonPLiveCatalogActivity catalog = openSeries();
        awaitText(catalog, "分享有赏");
        catalog.findViewById(R.id.tv_plive_dist_share).performClick();
        Intent share = nextStarted(catalog);
        assertEquals(CommonLiveShareActivity.class.getName(), target(share));
        CommonLiveShareActivity sheet = Robolectric.buildActivity(CommonLiveShareActivity.class, share).setup().get();
        awaitText(sheet, "9.9");
        // 分享有赏 keeps to the right of back (the share icon it replaces is gone), so back stays tappable.
        assertTrue(catalog.findViewById(R.id.tv_plive_dist_share).getLeft() >= catalog.findViewById(R.id.left_button).getRight());
    }

    @Test
    public void aReplayPushOpensTheWatchRoomWhosePaidTrialEndsWithTwoApartControls() {
        // Giving live 5004 a sale price of 49 makes its replay a paid one, which plays only as a
        // trial.
        StandInServer.store().byId("lives2", 5004).addProperty("live2_sale_price", 49);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5004)).setup().get();
        Intent watch = nextStarted(home);
        assertEquals(WatchActivity.class.getName(), target(watch));
        WatchActivity room = Robolectric.buildActivity(WatchActivity.class, watch).setup().get();
        assertFalse(room.isFinishing());
        room.findViewById(R.id.img_play).performClick();
        // The play button hiding is taken as the sign that the replay's URL has arrived.
        await("the replay's URL", () -> room.findViewById(R.id.img_play).getVisibility() == View.GONE);
        // Advances the main looper's clock by six minutes, so delayed tasks due in that span run,
        // the trial's end among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        View small = room.findViewById(R.id.non_vip_finish_layout_small), full = room.findViewById(R.id.non_vip_finish_layout_full);
        // Whichever of the small-screen and full-screen end layouts is shown is used. await keeps
        // polling while both are hidden, and its first child holds the two controls.
        ViewGroup pair = (ViewGroup) ((ViewGroup) await("the trial's end", () -> small.isShown() ? small : full.isShown() ? full : null)).getChildAt(0);
        // A left edge strictly beyond the other control's right edge means there is a gap between
        // them and no overlap.
        assertTrue(pair.getChildAt(1).getLeft() > pair.getChildAt(0).getRight());
    }

    @Test
    public void aReplayCatalogueOpensTheFreeLessonTappedAfterAnUnboughtOne() {
        // With this property on live 5001, the same push that opens the catalogue elsewhere opens
        // the watch room instead.
        StandInServer.store().byId("lives2", 5001).addProperty("live2_3rd_type", 4);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5001)).setup().get();
        Intent watch = nextStarted(home);
        assertEquals(WatchActivity.class.getName(), target(watch));
        WatchActivity room = Robolectric.buildActivity(WatchActivity.class, watch).setup().get();
        room.findViewById(R.id.lesson_content_btn).performClick();
        awaitText(room, "第二课：坐姿体式");
        clickText(room, "第二课：坐姿体式");
        awaitText(room, "开通超级VIP之后，免费观看所有直播课程。");
        clickText(room, "暂缓开通");
        // The first lesson is free: it opens its room, not the offer of the second one.
        clickText(room, "第一课：站立体式");
        Intent first = nextStarted(room);
        assertEquals(WatchActivity.class.getName(), target(first));
    }

    @Test
    public void aLiveOnNowOpensItsRoomWhereEachTipMakesAnUnpaidOrder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5002)).setup().get();
        Intent watch = nextStarted(home);
        assertEquals(WatchActivity.class.getName(), target(watch));
        WatchActivity room = Robolectric.buildActivity(WatchActivity.class, watch).setup().get();
        // The full-screen control must begin to the right of the scale control, so the two do not
        // overlap.
        assertTrue("原始 and full screen apart", room.findViewById(R.id.pelvador_live_fullscreen).getLeft() > room.findViewById(R.id.pelvador_live_scale).getRight());
        // Two tips in a row: each is an order of its own, which the pay stand-in leaves unpaid.
        for (int tips = 1; tips <= 2; tips++) {
            // Cleared so that getTextOfLatestToast stays null until this round's payment answer
            // shows a toast. Without this, the await below would pass on the previous round's
            // toast.
            ShadowToast.reset();
            clickText(room, "打赏");
            // Read before paying, because this is the amount the order must carry.
            String amount = ((TextView) room.findViewById(R.id.tv_display_award_price)).getText().toString();
            assertTrue("换一个金额 and 自定义金额 apart", room.findViewById(R.id.tv_change_input_money).getLeft() > room.findViewById(R.id.tv_change_random_money).getRight());
            room.findViewById(R.id.layout_live_award_pay_ali).performClick();
            await("the pay stand-in's answer", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            List<JsonObject> orders = StandInServer.store().where("shopOrders", "source_id", "5002");
            // The order count equals the round number: 1 after the first tip and 2 after the
            // second. This proves each tip made a new order and did not reuse the first.
            assertEquals(tips, orders.size());
            JsonObject order = orders.get(tips - 1);
            // compareTo ignores scale, so 9.9 and 9.90 count as equal, which BigDecimal.equals
            // would not.
            assertEquals(0, new BigDecimal(amount).compareTo(order.get("order_amount").getAsBigDecimal()));
            // Both orders must keep order_status 1 after the cancelled payment.
            assertEquals(1, order.get("order_status").getAsInt());
        }
    }

    @Test
    public void aTipPaidInThePayAppQueriesNoStatusOnceTheRoomIsLeft() throws InterruptedException {
        PackageInfo payApp = new PackageInfo();
        payApp.packageName = "com.tencent.mm";
        // Registering a package under this name makes the package manager report the pay app as
        // installed, so the room uses it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(payApp);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, pushForLive(5002)).setup().get();
        ActivityController<WatchActivity> room = Robolectric.buildActivity(WatchActivity.class, nextStarted(home)).setup();
        clickText(room.get(), "打赏");
        room.get().findViewById(R.id.layout_live_award_pay_wechat).performClick();
        // The latest dialog closing is taken as the pay app having been opened.
        await("the pay app opened", () -> !ShadowDialog.getLatestDialog().isShowing());
        AtomicInteger queries = new AtomicInteger();
        Handler status = StandInServer.HANDLERS.get("lanvonia.app.order.status.get");
        // Wraps the original handler: each status query is counted and then answered as before.
        StandInServer.HANDLERS.put("lanvonia.app.order.status.get", call -> {
            queries.incrementAndGet();
            return status.handle(call);
        });
        try {
            // Back from the pay app, the room schedules a status query; the user leaves before it runs.
            room.pause().resume().pause().stop().destroy();
            // Runs every main-looper task due within ten seconds. The sleep gives background
            // threads time too, so a query still scheduled would show in the count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(1000);
            assertEquals(0, queries.get());
        } finally {
            StandInServer.HANDLERS.put("lanvonia.app.order.status.get", status);
        }
    }

    @Test
    public void livePreviewPlaysTheLivePreviewVideo() {
        LivePreviewPlayerActivity preview = Robolectric.buildActivity(LivePreviewPlayerActivity.class,
                new Intent().putExtra(LivePreviewPlayerActivity.EXTRA_TITLE, "瑜伽体式精讲系列")
                        .putExtra(LivePreviewPlayerActivity.EXTRA_URL, System.getProperty("lanvonia.api.base").replaceAll("/[^/]*$", "") + "/static/lesson_2003.mp4")
                        .putExtra(LivePreviewPlayerActivity.EXTRA_IS_GROUP_BOOKING, false)).setup().get();
        awaitText(preview, "瑜伽体式精讲系列");
        // The player's white title and controls sit on the dark player frame, not on the light page.
        View frame = (View) preview.findViewById(R.id.texture_view).getParent();
        // The player frame must have a plain black colour background.
        assertTrue(frame.getBackground() instanceof ColorDrawable && ((ColorDrawable) frame.getBackground()).getColor() == Color.BLACK);
    }

    @Test
    public void homeworkUnder30CharsIsRefusedAndASentOneOpensTheShareCardAndDeletesAtOnce() {
        CommonPLiveCatalogActivity catalog = openSeries();
        awaitText(catalog, "写作业");
        // The note names the teacher with one 老师.
        awaitText(catalog, "根据林静老师的课程");
        clickText(catalog, "写作业");
        Intent list = nextStarted(catalog);
        assertEquals(HomeWorksListActivity.class.getName(), target(list));
        HomeWorksListActivity homework = Robolectric.buildActivity(HomeWorksListActivity.class, list).setup().get();
        awaitText(homework, "今天练习了山式和树式");
        // The title bar, with back (返回) and 微作业(n), shows while the list is at rest.
        assertEquals(1f, homework.findViewById(R.id.top_layout).getAlpha(), 0f);
        assertEquals("返回", homework.findViewById(R.id.left_button).getContentDescription());
        EditText edit = homework.findViewById(R.id.edit_comment);
        edit.setText("太短了");
        homework.findViewById(R.id.text_send).performClick();
        // The short text is refused on the spot with a toast, before anything is sent.
        assertEquals("字数不少于30", ShadowToast.getTextOfLatestToast());

        String done = "跟着老师练了站立体式，山式站稳以后再做树式，呼吸放慢，膝盖不锁死，坚持了五组。";
        edit.setText(done);
        // Lets main-thread work queued by the text change run before the send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        homework.findViewById(R.id.text_send).performClick();
        // The refusal toast is still the latest one until the reply comes, so this waits for any
        // other toast before checking it reads 作业完成.
        await("the homework sent", () -> !"字数不少于30".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("作业完成", ShadowToast.getTextOfLatestToast());
        Intent card = nextStarted(homework);
        assertEquals(ShareCardAfterDoHomework.class.getName(), target(card));
        // The count moves from 1 to 2, so the list held one homework before this send.
        awaitText(homework, "微作业(2)");
        ShareCardAfterDoHomework share = Robolectric.buildActivity(ShareCardAfterDoHomework.class, card).setup().get();
        awaitText(share, done);

        String again = "第二次练习把树式的时间拉长到一分钟，左右各三组，最后做了五分钟的摊尸式放松身体。";
        edit.setText(again);
        shadowOf(Looper.getMainLooper()).idle();
        homework.findViewById(R.id.text_send).performClick();
        // A second send must raise the count to 3 and show its text without reopening the page.
        awaitText(homework, "微作业(3)");
        awaitText(homework, again);

        // The homework just written deletes at once: its row goes, the title counts down, the server drops it.
        clickText(homework, "删除");
        clickText(homework, "是");
        await("the homework deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitText(homework, "微作业(2)");
        assertFalse(texts(homework).contains(again));
        assertTrue(texts(homework).contains(done));
        // first returns null only if no stored homework has this content, so the delete reached
        // the server.
        assertEquals(null, StandInServer.store().first("liveMiniHomeworks", "live2_mini_homework_content", again));

        // Opened again with more homeworks than a screen holds: the bar shows once a scroll comes to rest.
        for (int i = 0; i < 10; i++) {
            JsonObject row = StandInServer.store().byId("liveMiniHomeworks", 5101).deepCopy();
            row.remove("id");
            row.addProperty("live2_mini_homework_content", (done + "\n").repeat(8));
            StandInServer.store().insert("liveMiniHomeworks", row);
        }
        // Built again from the same Intent. The count becomes 12: the 2 left after the delete plus
        // the 10 copies.
        HomeWorksListActivity longer = Robolectric.buildActivity(HomeWorksListActivity.class, list).setup().get();
        awaitText(longer, "微作业(12)");
        RecyclerView rows = longer.findViewById(R.id.recycler_homework);
        rows.smoothScrollBy(0, 20);
        // Waits until the list has actually moved and come to rest, because the bar is checked in
        // its resting state.
        await("the scroll at rest", () -> rows.computeVerticalScrollOffset() > 0 && rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1f, longer.findViewById(R.id.top_layout).getAlpha(), 0f);
    }
}
