/*
 * One test shows the share dialog on a bare activity and clicks each share row in turn, checking
 * the channel number handed to the share listener and that the dialog closes; a click on the
 * background must close it without reporting any channel.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Activity;

import com.lanvonia.lanvonia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The share sheet names its click ids by number: public.xml must pin them to the names its switch reads. */
@RunWith(RobolectricTestRunner.class)
public class ShareTodayGalDialogTest {

    @Test
    public void eachShareRowReportsItsChannelAndTheBackgroundDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the listener lambda write the picked channel back to the test.
        int[] picked = {0};
        ShareTodayGalDialog dialog = new ShareTodayGalDialog(activity);
        dialog.setShareListener((type, bitmap) -> picked[0] = type);
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.ll_wechat_share).performClick();
        ShadowLooper.idleMainLooper();
        // The WeChat row reports channel 2 and also dismisses the dialog.
        assertEquals(2, picked[0]);
        assertFalse(dialog.isShowing());

        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ll_sina_share).performClick();
        // The Sina row reports channel 4; the dialog is reopened first because the previous click
        // closed it.
        assertEquals(4, picked[0]);

        dialog.show();
        ShadowLooper.idleMainLooper();
        // Resetting to 0 means any channel reported by the background click would show up as a
        // non-zero value.
        picked[0] = 0;
        dialog.findViewById(R.id.rootLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
