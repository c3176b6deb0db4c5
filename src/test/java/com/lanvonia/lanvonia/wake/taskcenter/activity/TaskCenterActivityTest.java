/*
 * Exercises the task centre and the screens it opens, with the StandInServer started before each
 * test. Its store is read or changed directly to set a user's energy and earlier draws. The long
 * first test walks one logged-in user through sign-in, the rule dialogs, exchanges, the energy
 * detail, exchange records, a shop code, three draws and an address. The order of these steps
 * matters, because each one changes the user's energy, records or draw count in the store that
 * later steps read. The other two tests recreate the activity while a DialogFragment is showing
 * and check that it is restored by its tag along with its state. The exchange helper scrolls to
 * one shop row, clicks its exchange button and confirms.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.AppTests.texts;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.clickText;
import static com.lanvonia.lanvonia.wake.practice.PracticeTests.awaitPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task centre from an in-app link: its header under the bar, its rules; signing in once adds 5 energy in a dialog at its width; the next visit shows it signed; a daily task's button opens the lessons; from the header, an exchange takes its energy (refused when too little), 明细 lists the gains the header holds and the exchange under 消耗 and 兑换记录 uses it, and a shop code's 立即使用 opens the shop; a won draw's dialog shows the prize's picture, 中奖记录 lists the prizes drawn, and an address receives the mat. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void signingInAddsEnergyOncePerDay() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5ToActivity2");
        Intent started = nextStarted(home);
        assertEquals(TaskCenterActivity.class.getName(), target(started));

        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, started).setup().get();
        // Zero days in a row means the sign-in below is the user's first.
        awaitText(tasks, "已连续签到0天");
        TextView energy = tasks.findViewById(R.id.tv_energy_value);
        int[] bar = new int[2];
        int[] header = new int[2];
        tasks.findViewById(R.id.top_layout).getLocationOnScreen(bar);
        energy.getLocationOnScreen(header);
        // getLocationOnScreen fills {x, y}, so index 1 is the top edge; the energy value must
        // start at or below the bar's bottom edge.
        assertTrue("the header starts under the bar", header[1] >= bar[1] + tasks.findViewById(R.id.top_layout).getHeight());
        assertTrue(tasks.findViewById(R.id.iv_sign_help).getWidth() > 0);

        click(tasks.findViewById(R.id.right_button));
        awaitText(tasks, "2. 完成一次练习：领取10能量值。");
        // The close word must have laid-out height before it is clicked by its text.
        await("the close word", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).getHeight() > 0);
        clickText(tasks, "知道了");
        await("the rules closed", () -> !texts(tasks).contains("能量值规则"));
        click(tasks.findViewById(R.id.iv_sign_help));
        awaitText(tasks, "第7天起每天20能量值");
        await("the close word", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).getHeight() > 0);
        clickText(tasks, "知道了");
        await("the sign-in rules closed", () -> !texts(tasks).contains("签到规则"));

        // The energy before signing in; the sign-in must add exactly 5, so a starting value of 20
        // must read 25 afterwards.
        int before = Integer.parseInt(energy.getText().toString());
        click(tasks.findViewById(R.id.tv_sign));
        awaitText(tasks, "已连续签到1天");
        // The close word's parent is taken as the dialog body. Its width in pixels is compared
        // with 280 dp times density, so at density 3 it must be at least 840 px.
        View success = (View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).getParent();
        await("the success dialog at its width", () -> success.getWidth() >= 280 * tasks.getResources().getDisplayMetrics().density);
        assertEquals(String.valueOf(before + 5), energy.getText().toString());

        // A second screen built from the same Intent reloads from the server, which now reports
        // the day as signed, so 已签到 shows and the sign button is disabled.
        TaskCenterActivity again = Robolectric.buildActivity(TaskCenterActivity.class, started).setup().get();
        awaitText(again, "已签到");
        assertFalse(again.findViewById(R.id.tv_sign).isEnabled());
        clickText(again, "去练习");
        assertEquals(AllLessonActivity.class.getName(), target(nextStarted(again)));

        click(again.findViewById(R.id.tv_energy_exchange));
        EnergyExchangeAct shop = Robolectric.buildActivity(EnergyExchangeAct.class, nextStarted(again)).setup().get();
        awaitText(shop, "30能量值");
        exchange(shop, 0);
        awaitToast("兑换成功,请在兑换记录中查看");
        // After exchanging row 0, the header on the task centre reads the pre-sign-in value again,
        // so that exchange took the 5 gained and the header follows it.
        assertEquals(String.valueOf(before), ((TextView) again.findViewById(R.id.tv_energy_value)).getText().toString());
        // With the energy now lowered, row 1 is refused.
        exchange(shop, 1);
        awaitToast("能量值不足");

        click(again.findViewById(R.id.tv_energy_tips));
        EnergyDetailActivity detail = Robolectric.buildActivity(EnergyDetailActivity.class, nextStarted(again)).setup().get();
        // +5 is the sign-in's gain; the exchange is not among the gains and appears only under the
        // 消耗 tab.
        awaitText(detail, "+5");
        awaitText(detail, "绑定手机号"); // the seed 20 that the header started from
        clickText(detail, "消耗");
        awaitText(detail, "兑换7天会员体验");

        // The records are opened from the shop, the screen where the exchange was made.
        clickText(shop, "兑换记录");
        ExchangeRecordAct records = Robolectric.buildActivity(ExchangeRecordAct.class, nextStarted(shop)).setup().get();
        awaitText(records, "7天会员体验");
        clickText(records, "使用");
        // Using the membership record changes it to 已使用 on the same screen.
        awaitText(records, "已使用");
        // Row 2 succeeds and adds a shop code record, which appears once the records screen is
        // built again.
        exchange(shop, 2);
        awaitToast("兑换成功,请在兑换记录中查看");
        clickText(shop, "兑换记录");
        ExchangeRecordAct codes = Robolectric.buildActivity(ExchangeRecordAct.class, nextStarted(shop)).setup().get();
        awaitText(codes, "商城5元优惠码");
        clickText(codes, "使用");
        // 使用 on a code record opens its detail screen instead of marking it used in place.
        PrizedUseDetailAct code = Robolectric.buildActivity(PrizedUseDetailAct.class, nextStarted(codes)).setup().get();
        click(code.findViewById(R.id.tv_use_now));
        OutLinkActivity page = Robolectric.buildActivity(OutLinkActivity.class, nextStarted(code)).setup().get();
        // The WebView shadow keeps the last URL loaded, and that URL is what is compared here.
        assertEquals("the shop, where the code is used", "http://shop.example/shop/index",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Energy is written straight into user 10001's store row, so the draws below do not depend
        // on what the steps above left.
        StandInServer.store().byId("users", 10001).addProperty("energy", 30);
        for (int draw = 1; draw <= 3; draw++) {
            click(again.findViewById(R.id.tv_prize_draw));
            // The counter shows draws made out of 3, so after the nth click it reads n/3.
            awaitText(again, draw + "/3");
            if (draw == 1) { // the first draw wins 7天会员, its dialog shows that prize's orange picture
                ImageView gift = ShadowDialog.getLatestDialog().findViewById(R.id.iv_gift);
                awaitPicture(gift);
                Bitmap shown = ((BitmapDrawable) gift.getDrawable()).getBitmap();
                // Sampling only the centre pixel keeps the check independent of the picture's size
                // and its edges.
                assertEquals(Color.rgb(0xF5, 0x9E, 0x0B), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            }
        }
        click(again.findViewById(R.id.tv_prize_record));
        Intent prizes = nextStarted(again);
        PrizedRecordAct won = Robolectric.buildActivity(PrizedRecordAct.class, prizes).setup().get();
        awaitText(won, "7天会员");
        // Only prizes won are listed, so a 谢谢参与 result must not appear.
        assertFalse(texts(won).contains("谢谢参与"));
        clickText(won, "填写地址");
        // The address form is started for a result, so its intent is taken from
        // nextStartedForResult.
        ShadowActivity.IntentForResult form = nextStartedForResult(won);
        WriteAddressAct address = Robolectric.buildActivity(WriteAddressAct.class, form.intent).setup().get();
        ((EditText) address.findViewById(R.id.edt_input_name)).setText("小林");
        ((EditText) address.findViewById(R.id.edt_input_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.edt_input_address)).setText("上海市静安区1号");
        click(address.findViewById(R.id.tv_lesson_reservation));
        // The form finishing is the sign that the submit went through.
        await("the address sent", address::isFinishing);
        // A new record screen built from the same Intent reloads the prizes and must show the
        // address as filled.
        awaitText(Robolectric.buildActivity(PrizedRecordAct.class, prizes).setup().get(), "已填写");
    }

    @Test
    public void theReminderDialogClosesAfterTheScreenIsRecreated() {
        AppTests.logIn();
        // With sign_remind set to 1, clicking the switch brings up the CloseSignDialog, which is
        // then found by its fragment tag.
        AppPrefs.putValue("sign_remind", 1);
        ActivityController<TaskCenterActivity> screen = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        click(screen.get().findViewById(R.id.ck_sign_switch));
        await("the close-reminder dialog", () -> screen.get().getSupportFragmentManager().findFragmentByTag("CloseSignDialog"));

        screen.recreate(); // e.g. the device is rotated
        // After recreate, the FragmentManager restores the dialog under the same tag, so the
        // lookup must go through the new activity from screen.get(); await returns the fragment
        // once it is found.
        DialogFragment restored = await("the restored dialog", () -> (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("CloseSignDialog"));
        click(restored.getDialog().findViewById(R.id.btn_sign_open));
        // Choosing to keep the reminder on dismisses the restored dialog and leaves the new
        // activity's switch checked, which shows the dialog still reaches the recreated screen.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("CloseSignDialog"));
        assertTrue(((CheckBox) screen.get().findViewById(R.id.ck_sign_switch)).isChecked());
    }

    @Test
    public void theWonPrizeDialogKeepsItsPrizeAfterTheScreenIsRecreated() {
        AppTests.logIn();
        // 30 energy pays for the draw below.
        StandInServer.store().byId("users", 10001).addProperty("energy", 30);
        for (int i = 0; i < 2; i++) { // two earlier draws: the next one wins the mat (type 2)
            JsonObject draw = new JsonObject();
            draw.addProperty("userId", "10001");
            // Each inserted row counts as one of the user's draws, which brings the counter to 2/3
            // before the click.
            StandInServer.store().insert("turntableDraws", draw);
        }
        ActivityController<TaskCenterActivity> screen = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        awaitText(screen.get(), "2/3");
        click(screen.get().findViewById(R.id.tv_prize_draw));
        await("the prize dialog", () -> screen.get().getSupportFragmentManager().findFragmentByTag("RewardSuccessDialog"));

        screen.recreate(); // e.g. the device is rotated
        DialogFragment restored = await("the restored dialog", () -> (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("RewardSuccessDialog"));
        // The restored dialog's confirm text still asks for a delivery address, so it kept the
        // prize it was shown with.
        assertEquals("填写收货地址", ((TextView) restored.getDialog().findViewById(R.id.tv_confirm)).getText().toString());
    }

    /**
     * Scrolls to the row, waits until its holder is bound, clicks its exchange button and then
     * 确认兑换; callers await the toast that reports the result.
     */
    private static void exchange(EnergyExchangeAct shop, int row) {
        RecyclerView list = shop.findViewById(R.id.energyRecycle);
        list.scrollToPosition(row);
        // findViewHolderForAdapterPosition returns null until the row is laid out after the
        // scroll, so the holder is awaited.
        click(await("row " + row, () -> list.findViewHolderForAdapterPosition(row)).itemView.findViewById(R.id.tv_exchange));
        clickText(shop, "确认兑换");
    }
}
