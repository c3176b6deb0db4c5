/*
 * Shows a one-off notice for the AppAd passed through the intent: the picture is loaded with Glide
 * and the view is given the picture's own width and height. Any tap on the close button or the
 * picture appends the ad id to the "home_ad_watched" preference before acting. A picture tap then
 * either opens the ad's URL or, for other redirect types, reports a tracking event and lets the ad
 * route itself, and the screen closes without animation.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

public class NewLessonNoticeActivity extends BaseActivity {

    @BindView(R.id.pic)
    RatioImageView pic;

    @BindView(R.id.close)
    ImageView close;
    private AppAd appAd;

    /**
     * Opens the notice with a fade; the "appAd" key must match the one loadPic reads.
     */
    public static void start(Activity activity, AppAd appAd) {
        Intent intent = new Intent(activity, NewLessonNoticeActivity.class);
        intent.putExtra("appAd", appAd);

        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lesson_notice);
        ButterKnife.bind(this);
        initStatusBar();
        loadPic();
        bindClickListeners();
    }

    private void loadPic() {
        appAd = (AppAd) getIntent().getSerializableExtra("appAd");
        // Centre-crops, skips Glide's fade, and caches the decoded resource on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(this)
                .load(appAd.ad_pic_url)
                .apply(options)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    // For a 750 by 1000 drawable the view gets setRatio(750, 1000) before the
                    // image is set.
                    public void showDrawable(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        pic.setRatio(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        pic.setImageDrawable(resource);
                    }
                });
    }

    private void bindClickListeners() {
        close.setOnClickListener(this);
        pic.setOnClickListener(this);
    }

    /**
     * The watched list grows on every tap, close included: starting from "", an ad with id 12
     * gives ",12" and a later ad 15 gives ",12,15". It is read through prefs and written through
     * PrefsHelper under the same key.
     */
    @Override
    public void onClick(View v) {

        if (appAd != null) {
            String watched = prefs.getString("home_ad_watched", "");
            watched = watched + "," + appAd.id;
            PrefsHelper.getInstance().putValue("home_ad_watched", watched);
        }
        switch (v.getId()) {
            case R.id.close:  //点击关闭按钮
                finish();
                overridePendingTransition(0, 0);  //使当前Activity消失时，新Activity不产生任何动画
                break;
            case R.id.pic:
                // Returning here skips finish, so a null ad leaves the screen open after a picture
                // tap.
                if (appAd == null) {
                    return;
                }
                // Type 5 opens the URL straight away without a log entry; other types log action 2
                // from source 5 first.
                if (appAd.ad_redirect_type == 5) { //点击是链接
                    WindowUtils.openUrl(this, appAd.ad_redirect_url);
                } else {
                    uploadLog((int) appAd.id, 2, 5);
                    appAd.route(this);
                }
                finish();
                overridePendingTransition(0, 0);  //使当前Activity消失时，新Activity不产生任何动画
                break;
        }
    }


    /**
     * Back closes with a fade and, unlike a tap, records nothing in the watched list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverHub.sendDefault();
    }

    /**
     * Arguments reach reportEvent as source_id, source, action, in a different order from this
     * method's own parameters; both callbacks only write to the log.
     */
    private void uploadLog(int source_id, int action, int source) {
        TrackingApi.reportEvent(source_id, source, action, WindowUtils.getDeviceInfo(this), WindowUtils.getVersionInfo(this), WindowUtils.getSystemInfo(this), "addlog", new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                Logger.d("日志" + action + "成功");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Logger.d("日志上报失败" + e.getMessage());
            }
        });
    }
}
