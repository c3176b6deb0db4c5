/*
 * Settings screen for choosing one of four default download qualities, stored as an int from 1 to
 * 4 under the "defaultdownload" key of the inherited preferences. onCreate binds the views,
 * registers the click listeners, then lets updateCheckState show the stored value. Each box click
 * writes its level and calls updateCheckState again, so the four checkboxes act like a
 * single-choice group.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class DownloadSetActivity extends BaseActivity {
    /**
     * These values are written to the preference, and 3 is the default when none is stored.
     */
    public static final int QUALITY_SMOOTH = 1;
    public static final int QUALITY_STANDARD = 2;
    public static final int QUALITY_HIGH = 3;
    public static final int QUALITY_1080P = 4;

    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.ck_liuchang)
    CheckBox ckLiuchang;
    @BindView(R.id.ck_biaoqing)
    CheckBox ckBiaoqing;
    @BindView(R.id.ck_gaoqing)
    CheckBox ckGaoqing;
    @BindView(R.id.ck_1080p)
    CheckBox ck1080p;


    /**
     * Needs no extras, because the screen reads all its state from preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadSetActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_set);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setClickListeners();
        updateCheckState();
    }

    private void setClickListeners() {
        // The back button gets its own listener and so never reaches onClick.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself receives the box clicks, through the onClick override below.
        ckLiuchang.setOnClickListener(this);
        ckBiaoqing.setOnClickListener(this);
        ckGaoqing.setOnClickListener(this);
        ck1080p.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A click first toggles the box itself, and re-applying the stored level afterwards
        // corrects that. For example, clicking the already checked ck_gaoqing unchecks it, then
        // level 3 is stored again and updateCheckState checks it back.
        switch (v.getId()) {
            case R.id.ck_liuchang:
                preferences.put("defaultdownload", Integer.valueOf(QUALITY_SMOOTH));
                updateCheckState();
                break;
            case R.id.ck_biaoqing:
                preferences.put("defaultdownload", Integer.valueOf(QUALITY_STANDARD));
                updateCheckState();
                break;
            case R.id.ck_gaoqing:
                preferences.put("defaultdownload", Integer.valueOf(QUALITY_HIGH));
                updateCheckState();
                break;
            case R.id.ck_1080p:
                preferences.put("defaultdownload", Integer.valueOf(QUALITY_1080P));
                updateCheckState();
                break;
        }
    }

    // checks only the box of the stored download quality, high quality by default
    private void updateCheckState() {
        // A stored value outside 1 to 4 matches no case and leaves every box as it is.
        switch (preferences.getInt("defaultdownload", 3)) {
            case QUALITY_SMOOTH:
                ckLiuchang.setChecked(true);
                ckBiaoqing.setChecked(false);
                ckGaoqing.setChecked(false);
                ck1080p.setChecked(false);
                break;
            case QUALITY_STANDARD:
                ckLiuchang.setChecked(false);
                ckBiaoqing.setChecked(true);
                ckGaoqing.setChecked(false);
                ck1080p.setChecked(false);
                break;
            case QUALITY_HIGH:
                ckLiuchang.setChecked(false);
                ckBiaoqing.setChecked(false);
                ckGaoqing.setChecked(true);
                ck1080p.setChecked(false);
                break;
            case QUALITY_1080P:
                ckLiuchang.setChecked(false);
                ckBiaoqing.setChecked(false);
                ckGaoqing.setChecked(false);
                ck1080p.setChecked(true);
                break;
        }
    }
}
