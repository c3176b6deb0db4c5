/*
 * Settings screen that shows the image cache size and the device's available storage, and clears
 * the image cache once the user confirms. onCreate fills both labels once. A tap on the clear row
 * opens a confirmation dialog, and its confirm callback zeroes the label and clears the cache on a
 * new thread. The back button closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.image.ImageCacheManager;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class CacheMangerActivity extends BaseActivity implements CommonTipsDialog.ConfirmListener{

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.sy_size)
    TextView sySize;
    @BindView(R.id.sy_size_layout)
    RelativeLayout sySizeLayout;
    @BindView(R.id.img_size)
    TextView imgSize;
    @BindView(R.id.clear_img_layout)
    RelativeLayout clearImgLayout;

    /**
     * Launches the screen from any Context; no extras are passed.
     */
    public static void start(Context c) {
        Intent intent = new Intent();
        intent.setClass(c, CacheMangerActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manger);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        imgSize.setText(ImageCacheManager.getInstance().getCacheSize(this));
        // The free space is a byte count that Formatter turns into a unit-scaled text, such as one
        // in MB or GB.
        sySize.setText(Formatter.formatFileSize(this, FileUtils2.getAvailableSpace()));


        // Both views report to this activity as listener, and their clicks are handled by id in
        // onClickEvent.
        clearImgLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);

    }

    /**
     * Dispatches by view id; clicks from any view other than the back button and the clear row
     * fall through and do nothing.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.clear_img_layout:
                clearImageCache();
                break;
        }

    }

    private void clearImageCache(){

        if(!AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        CommonTipsDialog dialog =CommonTipsDialog.show(this);
        dialog.setTip("确定清除图片缓存？");
        dialog.setButtonTexts("取消","确认");
        dialog.setConfirmListener(this); //设置操作
    }

    /**
     * The flag is ignored, so every confirmation clears the cache. The label reads 0B at once,
     * before the clear on the new thread has finished, and nothing refreshes it afterwards.
     */
    @Override
    public void onConfirm(int flag) {
        imgSize.setText("0B");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheManager.getInstance().clearCache();
            }
        }).start();
    }
}
