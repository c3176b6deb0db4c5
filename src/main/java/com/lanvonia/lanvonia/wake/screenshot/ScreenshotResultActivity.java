/*
 * Displays a screenshot given by its file path and shares it to WeChat through the Umeng share
 * API. start puts the path, width and height into the intent. onCreate decodes the path into a
 * bitmap, which share then reuses. If decoding fails, the image view keeps whatever the layout
 * gives it.
 */
package com.lanvonia.lanvonia.wake.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Shows the screenshot just taken, with a button that shares it to WeChat and one that closes. */
public class ScreenshotResultActivity extends BaseActivity {

    private static final String EXTRA_PATH = "filepath";
    private static final String EXTRA_WIDTH = "width";
    private static final String EXTRA_HEIGHT = "height";

    private Bitmap screenshot;

    public static void start(Activity activity, String filepath, int width, int height) {
        Intent intent = new Intent(activity, ScreenshotResultActivity.class);
        intent.putExtra(EXTRA_PATH, filepath);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_result);
        // decodeFile returns null for a missing or unreadable file, and both the view setup and
        // share check for that.
        screenshot = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
        ImageView image = findViewById(R.id.screenshot_image);
        if (screenshot != null) {
            image.setImageBitmap(screenshot);
        }
        findViewById(R.id.screenshot_share).setOnClickListener(v -> share());
        findViewById(R.id.screenshot_close).setOnClickListener(v -> finish());
    }

    private void share() {
        // With no decoded bitmap there is nothing to share, so the share button just closes the
        // screen.
        if (screenshot == null) {
            finish();
            return;
        }
        // The share result goes to the listener that ShareHelper creates.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(this, screenshot))
                .setCallback(ShareHelper.createShareListener()).share();
    }
}
