/*
 * Two tests show the shared tip dialogs on bare activities and read the screen through
 * AppTests.texts, whose expected strings list each visible text followed by a newline, so order
 * and absence of texts both count.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Activity;

import com.lanvonia.lanvonia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared tip dialogs as the screens call them: the one-button row replaces the two buttons, and unset texts read their defaults. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogsTest {

    @Test
    public void thePayTimeoutTipShowsOnlyItsOneButton() {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTipsDialog dialog = CommonTipsDialog.show(orders);
        // A freshly shown dialog lists only its two default buttons, with no tip text.
        assertEquals("取消\n确定\n", texts(orders));

        dialog.setTip("支付超时，交易关闭。");
        // showOneButton swaps the two-button row for a single button with the given label, so only
        // the tip and that label remain.
        dialog.showOneButton("知道了");
        assertEquals("支付超时，交易关闭。\n知道了\n", texts(orders));
    }

    @Test
    public void aBookingCancelWithoutTextsAsksWithTheDefaults() {
        Activity bookings = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        BookCancelDialog dialog = BookCancelDialog.create(bookings);
        dialog.show();
        // The listener is set after show and still receives the click, because it is only needed
        // when the confirm button is pressed.
        dialog.setListener(new BookCancelDialog.ButtonListener() {
            @Override
            public void onConfirm2() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel2() {
            }
        });
        // startsWith leaves room for any texts after these four: the defaults for title, message,
        // cancel and confirm.
        assertTrue(texts(bookings).startsWith("取消预约\n确定要取消预约吗？\n再想想\n确认取消\n"));

        // clickInDialog presses the confirm button in the showing dialog; this must call
        // onConfirm2 and dismiss the dialog.
        clickInDialog(R.id.btn_confirm);
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
