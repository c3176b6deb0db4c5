/*
 * Hosts the community feed: a tab indicator over a ViewPager of fragments from
 * DiscoverListPagerAdapter, under a title bar whose right button opens AddFriendActivity. A
 * floating button toggles a publish panel with a fade-and-slide animation. The panel's two entries
 * start short-video recording or open AddPublishActivity, each only after checkLogin passes.
 * expandAnimator and expanded are shared state: onClickEvent flips expanded and plays the animator
 * forward or in reverse, so initAnimator has to run in onCreate before any click.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.cydadex.constants.ShortVideoConfig;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.discover.adapter.DiscoverListPagerAdapter;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;

public class DynamicListActivity extends BaseActivity {

    /**
     * Passed to the recorder activity as the tag of a recording started from this screen.
     */
    private static final String COMMUNITY_TAG = "community";

    @BindView(R.id.ivPublicDynamic)
    ImageView ivPublicDynamic;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.viewpager_chair)
    ViewPager viewPager;

    @BindView(R.id.tvPublicVideo)
    TextView tvPublicVideo;
    @BindView(R.id.tvPublicImage)
    TextView tvPublicImage;
    @BindView(R.id.publicDynamicLayer)
    LinearLayout publicDynamicLayer;

    //跳转至本页面
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DynamicListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa_activity_dynamic_list);
        ButterKnife.bind(this);

        setupStatusBar();
        //view设置状态栏高度
        setStatusBarMargin(topLayout);
        // Views are wired before the animator is created, and ivPublicDynamic clicks need both.
        initViews();

        initAnimator();
    }

    private void initViews() {
        title.setText("动态");
        titleLine.setVisibility(View.GONE);

        rightButton.setVisibility(View.VISIBLE);
        // All these listeners route to onClickEvent, which dispatches on the view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        tvPublicVideo.setOnClickListener(this);
        tvPublicImage.setOnClickListener(this);
        rightButton.setImageResource(R.mipmap.find_tianjiahaoyou);

        ivPublicDynamic.setOnClickListener(this);

        DiscoverListPagerAdapter pagerAdapter = new DiscoverListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        magicIndicator.setupWithViewPager(viewPager);
    }


    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.right_button) {
            //添加朋友
            startActivity(new Intent(getApplicationContext(), AddFriendActivity.class));
        } else if (id == R.id.ivPublicDynamic) {
            // Each tap toggles expanded and animates toward the new state; reversing while the
            // animation runs plays back from the current value.
            if (!expanded) {
                //show
                expanded = true;
                expandAnimator.start();
            } else {
                //hide
                expanded = false;
                expandAnimator.reverse();
            }
            // The sub-buttons are enabled only while the panel is expanded, so taps on the hidden
            // panel do nothing.
            tvPublicVideo.setEnabled(expanded);
            tvPublicImage.setEnabled(expanded);
        } else if (id == R.id.tvPublicVideo) {
            // Recording needs API 18 (JELLY_BEAN_MR2) or higher; older devices only get a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                recordVideo();
            } else {
                showToast("手机版本过低，暂不支持录制");
            }
        } else if (id == R.id.tvPublicImage) {
            if (!checkLogin()) {
                return;
            }
            AddPublishActivity.start(this);
        }
    }

    /**
     * Runs from 0 to 1 to show the panel; reverse runs from 1 to 0 to hide it.
     */
    protected ValueAnimator expandAnimator;
    protected boolean expanded = false;

    private void initAnimator() {
        expandAnimator = ValueAnimator.ofFloat(0f, 1f);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // At 0 the panel sits 80 px to the right and is transparent. At 0.5 it is 40 px
                // off at half alpha. At 1 it is in place and opaque.
                publicDynamicLayer.setTranslationX(80 * (1 - value));
                publicDynamicLayer.setAlpha(value);
            }
        });

    }


    private void recordVideo() {
        // Returns without recording when checkLogin fails.
        if (!checkLogin()) {
            return;
        }
        //判断当前账号是否是VIP会员，如果为VIP会员则录制时长为60s，否则为15s。
        boolean vip = UserSession.getInstance().getUserAccount().isSVip();
        // 60000 ms for SVIP accounts and 15000 ms otherwise; used as the setMaxDuration value
        // below.
        int cropDuration = vip ? 60000 : 15000;
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder().

                        setResolutionMode(3).

                        setRatioMode(2).

                        setRecordMode(2)

                // 美颜级别
                        .setBeautyLevel(80).setBeautyStatus(false)

                // 相机类型
                        .setCameraType(ShortVideoConfig.Recorder.CAMERA_TYPE)

                // 闪光灯模式
                        .setFlashType(ShortVideoConfig.Recorder.FLASH_TYPE).setNeedClip(true)

                // 视频总时长，单位ms
                        .setMaxDuration(cropDuration)

                // 最小视频长度，单位ms
                        .setMinDuration(3000)

                        .setVideoQuality(ShortVideoConfig.Recorder.VIDEO_QUALITY)
                        .setGop(5).setVideoBitrate(2000).setVideoCodec(ShortVideoConfig.Recorder.VIDEO_CODEC)
                        .setMinVideoDuration(4000).setMaxVideoDuration(60000)
                        .setMinCropDuration(29000).setFrameRate(25)
                        .setCropMode(ShortVideoConfig.Crop.CROP_MODE).build();
        // Starts recording with these parameters, tagged with COMMUNITY_TAG.
        AlivcSvideoRecordActivity.startRecord(this, recordParam, COMMUNITY_TAG);
    }
}
