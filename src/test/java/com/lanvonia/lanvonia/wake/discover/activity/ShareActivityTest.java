/*
 * Opens the share screen with the extras the content-share type uses: the type constant, a share
 * URL built from the post id, the text, an image URL and the post id. Once the poster's name is
 * shown, a tap on weixin_check must end with the cancelled-share toast.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.awaitToast;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;

/** Sharing one's new post, as the release screen opens it: the share stand-in ends the share as cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theNewPostIsSharedToWechat() {
        AppTests.logIn();
        Intent intent = new Intent()
                .putExtra("type", ShareActivity.TYPE_CONTENT)
                .putExtra("shareUrl", String.format(UrlConstants.findDynamicUrl, "5103"))
                .putExtra("content", "今天的早课打卡")
                .putExtra("img_url", "http://127.0.0.1/static/avatar.png")
                .putExtra("publishId", "5103");
        // setup() takes the screen to resumed, so its loading has begun before the poster's name
        // is awaited.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        awaitText(share, "晨练的小林");
        click(share.findViewById(R.id.weixin_check));
        awaitToast("取消分享");
    }
}
