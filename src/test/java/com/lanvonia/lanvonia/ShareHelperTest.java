/*
 * Opens the share sheet three ways against StandInServer (the SVIP page's share button, a
 * ShareDialog over a ShareHelper on a bare activity, and the subject page's right button), taps
 * one sheet item with clickInDialog, then checks the clipboard, the latest toast or the latest
 * dialog.
 */
package com.lanvonia.lanvonia;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.config.ThirdPartyConfig;
import com.lanvonia.lanvonia.network.sign.H5ParamCodec;
import com.lanvonia.lanvonia.wake.subject.ui.main.SubjectActivity;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.base.ClickDebounce;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing through the share sheet: copy link, a share that the share stand-in ends as cancelled, and the tracking query. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Before
    public void setUp() {
        // Pages load their data from StandInServer, and these tests click the share button and the
        // sheet items, so clicks are turned back on first.
        StandInServer.start();
        ClickDebounce.reset();
    }

    @Test
    public void theSvipPageSharesItsLinkFromTheSheet() {
        VipDetailActivity vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        awaitText(vip, "SVIP 年卡");

        vip.findViewById(R.id.button_share).performClick();
        clickInDialog(R.id.dialog_share_copy);
        // The copied link must equal the shareUrl on the stored channel whose channelId is the app
        // key for the current environment, so editing that channel in the store changes what this
        // expects.
        assertEquals(StandInServer.store().first("channels", "channelId", ThirdPartyConfig.appKeyByEnv).get("shareUrl").getAsString(), clipboard(vip));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        vip.findViewById(R.id.button_share).performClick();
        clickInDialog(R.id.dialog_share_wx);
        // The cancelled result reaches the page through the main looper, so the looper is drained
        // before the toast is read, and the sheet must be closed by then.
        ShadowLooper.idleMainLooper();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appLinksGetTheChannelQueryAndAShareNeedsAnImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.url = "http://www.share-app.example/lesson?id=7";
        bean.title = "晨间瑜伽";

        new ShareDialog(activity, new ShareHelper(activity, bean));
        clickInDialog(R.id.dialog_share_copy);
        // Worked case: the link already has ?id=7, so v=648 and pt=a are joined with & rather than
        // a second ?. Asking for the WeChat circle target adds chl=wxp after them.
        assertEquals("http://www.share-app.example/lesson?id=7&v=648&pt=a", clipboard(activity));
        assertEquals("http://www.share-app.example/lesson?id=7&v=648&pt=a&chl=wxp",
                ShareHelper.buildShareUrl(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, bean.url));

        // A fresh sheet is built for the QQ tap. The bean has a URL and a title but no image, and
        // the test expects the share to end in the failure toast.
        new ShareDialog(activity, new ShareHelper(activity, bean));
        clickInDialog(R.id.dialog_share_qq);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubjectsShareLinkCarriesItsEncodedParameters() {
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class,
                new Intent().putExtra("subjectId", 9401L)).setup().get();
        awaitText(subject, "新手入门专题");

        subject.findViewById(R.id.right_button).performClick();
        clickInDialog(R.id.dialog_share_copy);
        // Captures the value of the h query parameter up to the next &, whether it follows ? or &.
        Matcher h = Pattern.compile("[?&]h=([^&]+)").matcher(clipboard(subject));
        assertTrue(h.find());
        // The subject id went in as the long 9401 and comes back as the JSON string "9401" under
        // special_subject_id.
        assertEquals("{\"special_subject_id\":\"9401\"}", H5ParamCodec.decodeH5Params(h.group(1)));
    }

    private static String clipboard(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checking for a clip first turns an empty clipboard into a test failure instead of a null
        // dereference on the next line.
        assertTrue(cm.hasPrimaryClip());
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
