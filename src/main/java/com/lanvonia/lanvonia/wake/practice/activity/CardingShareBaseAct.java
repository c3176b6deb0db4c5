/*
 * Builds the check-in share screen: a card with rounded corners (rlShareRoot) holding a photo
 * pager and check-in details, plus four share buttons. Each button captures the card as a bitmap
 * and hands it to the UMeng share SDK for WeChat Moments, WeChat, QQ or Sina. Shares are ignored
 * until `ready` is true, and a picked photo can only be shown after setupViewPager has created
 * `pagerAdapter`. A share shows a loading indicator, which the UMShareListener callbacks or
 * onRestart dismiss. The top-right button opens an image picker; its result arrives in
 * onActivityResult with request code 1009, is turned into a file path and placed first in the
 * pager.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.events.MarkerEventEight;
import com.lanvonia.lanvonia.utils.UriToPathUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.ActivitySelectImage;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.adapters.ImagePagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡时的分享页面
 */
public class CardingShareBaseAct extends BaseActivity implements UMShareListener, Runnable {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    /**
     * The view that captureView turns into the shared image, so whatever is drawn inside it at
     * click time is what gets shared.
     */
    @BindView(R.id.rlShareRoot)
    public RelativeLayout rlShareRoot;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_user_head)
    public CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_carding_date)
    public TextView tvCardingDate;
    @BindView(R.id.tv_lesson_name)
    public TextView tvLessonName;
    @BindView(R.id.tv_carding_time)
    public TextView tvCardingTime;
    @BindView(R.id.tv_carding_lessons)
    public TextView tvCardingLessons;
    @BindView(R.id.tv_carding_days)
    public TextView tvCardingDays;
    @BindView(R.id.iv_qrcode_pic)
    public ImageView ivQrcodePic;

    /**
     * Overlay showing the swipe hint; a tap on it hides it and stops the looping gesture
     * animation.
     */
    @BindView(R.id.ll_slide_mask)
    public RelativeLayout llSlideMask;
    @BindView(R.id.iv_share_arrow)
    public ImageView ivShareArrow;
    @BindView(R.id.iv_share_gesture)
    public ImageView ivShareGesture;

    /**
     * Holds the most recent capture; it is recycled before each new capture and again in
     * onDestroy.
     */
    public Bitmap shareBitmap;
    /**
     * Null until startGestureAnimation runs; because both child animators repeat forever, the set
     * only stops when cancelled.
     */
    public AnimatorSet gestureAnimator;

    public int shareTarget; // 当前分享目标：1 朋友圈，2 微信，3 QQ，4 微博
    /**
     * This same list instance is passed to the adapter in setupViewPager; onActivityResult inserts
     * into it and then calls notifyDataSetChanged.
     */
    public List<String> photoPaths = new ArrayList<>();
    public ImagePagerAdapter pagerAdapter;
    /**
     * Gate checked first in shareTo; while false, taps on the share buttons do nothing.
     */
    public boolean ready; // 是否可以进行分享相关操作
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_share);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();
        title.setText("打卡分享");

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.mipmap.icon_select_pic);

        // The corners are set on the captured root, so the 8dp rounding is part of the look of the
        // shared card.
        ViewUtils.setRoundedCorners(rlShareRoot, DisplayUtil.dp2px(8));
    }

    /**
     * Must run before a picked photo arrives, because onActivityResult calls notifyDataSetChanged
     * on pagerAdapter without a null check.
     */
    protected void setupViewPager() {
        pagerAdapter = new ImagePagerAdapter(this, photoPaths);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void run() {
        // Stores 1 under "carding_share_anim" before starting the hint animation, recording that
        // the hint was shown.
        prefs.putValue("carding_share_anim", 1);
        startGestureAnimation();
    }

    protected void startGestureAnimation() {
        // getWidth is 0 until the arrow has been laid out; in that case the gesture only fades and
        // does not slide.
        int animationWidth = ivShareArrow.getWidth();
        // Moves the gesture left by the arrow's width: for a 120px arrow it slides from 0 to
        // -120px.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(ivShareGesture, "translationX", 0, -animationWidth);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ivShareGesture, "alpha", 1, 0.2f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        gestureAnimator = new AnimatorSet();
        // Setting the duration on the set applies it to both children, so each 1.5s cycle slides
        // the full width while fading from 1 to 0.2 alpha, then restarts.
        gestureAnimator.setDuration(1500);
        gestureAnimator.play(translateAnimator).with(alphaAnimator);

        gestureAnimator.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the third-party app hides the loading indicator even when the share SDK
        // sends no callback.
        dismissLoading();
    }

    @OnClick({R.id.iv_wechat_share, R.id.iv_sina_share, R.id.iv_friend_circle_share, R.id.iv_qq_share, R.id.ll_slide_mask,
            R.id.right_button
    })
    public void onViewClicked(View view) {
        // Click throttling comes from the base class; rejected clicks are dropped before any share
        // or picker starts.
        if (!isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_friend_circle_share:
                // The numbers passed to shareTo are the same codes documented on shareTarget.
                shareTo(1);
                break;
            case R.id.iv_wechat_share:
                shareTo(2);
                break;
            case R.id.iv_qq_share:
                shareTo(3);
                break;
            case R.id.iv_sina_share:
                shareTo(4);
                break;
            case R.id.ll_slide_mask:
                llSlideMask.setVisibility(View.GONE);
                // Null when the hint animation was never started.
                if (gestureAnimator != null) gestureAnimator.cancel();
                break;
            case R.id.right_button:
                ActivitySelectImage.startSelect(this);
                break;

        }
    }

    /**
     * 分享截屏图片 到第三方平台
     *
     * @param target 平台：1 朋友圈，2 微信，3 QQ，4 微博
     */
    private void shareTo(final int target) {
        // While not ready, no loading is shown and no bitmap is captured.
        if (!ready) return;

        showCancelableLoading();
        shareTarget = target;
        // Frees the previous capture's pixels before replacing it, so repeated shares keep only
        // one full-size bitmap alive.
        if (shareBitmap != null)
            shareBitmap.recycle();
        shareBitmap = captureView(rlShareRoot);
        if (target == 1) {
            shareToWeChatCircle();

        } else if (target == 2) {
            shareToWeChat();

        } else if (target == 3) {
            // QQ sharing runs only inside the permission callback, after write-external-storage
            // access is granted.
            requestPermissions2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                @Override
                public void run() {
                    shareToQq();
                }
            });

        } else if (target == 4) {
            initUploadManager();
        }
    }

    /**
     * 分享到微信好友
     */
    private void shareToWeChat() {
        final UMImage shareImage = new UMImage(this, shareBitmap);
        // The full image is also used as its own thumbnail.
        shareImage.setThumb(shareImage);

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    /**
     * 分享到微博
     */
    private void initUploadManager() {
        final UMImage shareImage = new UMImage(this, shareBitmap);

        // Sends the captured image together with a fixed promotional text to the Sina platform.
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(shareImage)
                .withText("我在Wake练瑜伽，你也Wake一下吧!")
                .share();
    }

    /**
     * 分享到QQ好友
     */
    private void shareToQq() {
        final UMImage shareImage = new UMImage(this, shareBitmap);

        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQZone() {
        final UMImage shareImage = new UMImage(this, shareBitmap);

        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeChatCircle() {
        final UMImage shareImage = new UMImage(this, shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    /**
     * 截屏指定视图
     *
     * @param view 指定截屏视图
     */
    public Bitmap captureView(View view) {
        // Uses the view's current laid-out size at 4 bytes per pixel: a 1000x1500 card takes
        // 6,000,000 bytes. Bitmap.createBitmap throws if the width or height is 0, so the view
        // must be laid out first.
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);
        return bm;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // After every successful share the practice record is fetched again and MarkerEventEight
        // is posted for subscribers on the EventBus.
        dismissLoading();
        PracticeApi.fetchPracticeRecordDefault(this);
        EventBus.getDefault().post(new MarkerEventEight());

        // 分享到微信时不提示
        if (!platform.equals(SHARE_MEDIA.WEIXIN) && !platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtils.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissLoading();
        // A message containing "2008" is treated as the case where the target app is missing, and
        // the hint names that app; any other error, including a null throwable or message, shows a
        // generic failure.
        if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
            String hint;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    hint = "微信";
                    break;
                case QQ:
                case QZONE:
                    hint = "QQ";
                    break;
                case SINA:
                    hint = "微博";
                    break;
                default:
                    hint = "相关应用";
            }
            showToast("请先安装" + hint);
        } else {
            showToast("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissLoading();
        showToast("取消分享");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK first, so its own callbacks still fire whatever
        // the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 选择了照片
        if (requestCode == 1009) {
            // A cancelled pick (null intent or null Uri) leaves the pager unchanged.
            if (data == null) return;
            Uri photoFromInternalStorage = data.getData();
            if (photoFromInternalStorage == null) {
                return;
            }
            // The path is resolved in order: the picker's "path" extra, then the MediaStore DATA
            // column from the content resolver, then UriToPathUtils. Each later step runs only if
            // the earlier ones left it empty.
            imagePath = data.getStringExtra("path");
            // 没有path时通过contentProvider查询
            if (TextUtils.isEmpty(imagePath)) {
                if (!TextUtils.isEmpty(data.getData().getAuthority())) {
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    if (null != cursor) {
                        try {
                            // getColumnIndexOrThrow throws if the provider has no DATA column; the
                            // finally block still closes the cursor.
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            if (cursor.moveToFirst()) {
                                imagePath = cursor.getString(column_index);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
            }
            // 还是空，从Uri解析路径
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = UriToPathUtils.getPath(Utils.getApp(), photoFromInternalStorage);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                // The new photo goes to index 0 and the pager jumps there without animation; a
                // second pick pushes the first to index 1.
                photoPaths.add(0, imagePath);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * Written only by onActivityResult and holds the last resolved photo path.
     */
    public String imagePath;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }
}
