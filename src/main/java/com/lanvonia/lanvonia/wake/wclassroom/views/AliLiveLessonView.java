/*
 * Shows one live lesson as a home-screen card and turns taps into navigation. setActivity must be
 * called before use, because the image loader, the login check and both opened screens take that
 * activity. setNewLiveDetail then fills the card, or hides it when given null. A tap on "more"
 * opens the live list, while a tap on the cover or the subscribe label opens the lesson detail.
 * When no user is logged in, the tap goes instead to the host's checkLogin, if the host is a
 * BaseAppCompatActivity. subscribe posts a request and keeps the label disabled until that request
 * finishes.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.base.BaseAppCompatActivity;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.alicloudlive.AliLiveCourseActivity;
import com.lanvonia.lanvonia.wake.alicloudlive.AliLiveListActivity;

public class AliLiveLessonView extends ConstraintLayout implements View.OnClickListener {
    @BindView(R.id.tvLiveTitle)
    TextView tvLiveTitle;
    @BindView(R.id.tvLiveMore)
    TextView tvLiveMore;
    @BindView(R.id.ivLiveBg)
    ImageView ivLiveBg;
    @BindView(R.id.ivLiveStatus)
    ImageView ivLiveStatus;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.tvCourseTeacher)
    TextView tvCourseTeacher;
    @BindView(R.id.tvCourseDate)
    TextView tvCourseDate;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    /**
     * Host activity used for navigation, image loading and the login check; it is null until
     * setActivity runs.
     */
    private Activity activity;
    /**
     * Holds the last value given to setNewLiveDetail; while it is null, detail taps do nothing.
     */
    private AliLiveDetailBean liveDetail;

    public AliLiveLessonView(Context context) {
        this(context, null);
    }

    public AliLiveLessonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliLiveLessonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's views directly to this layout, so
        // that ButterKnife.bind(this) can find them on the next line.
        LayoutInflater.from(context).inflate(R.layout.aaa_alilive_home_view, this);
        ButterKnife.bind(this);
        tvLiveMore.setOnClickListener(this);
        ivLiveBg.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick rejects are dropped before any id is checked.
        if (com.lanvonia.lanvonia.utils.ClickUtils.isFastClick()) {
            return;
        }
        //更多
        if (v.getId() == R.id.tvLiveMore) {
            openLiveList();
        } else if (v.getId() == R.id.ivLiveBg) {
            // The cover image and the subscribe label share one action, and both open the detail
            // screen.
            openLiveCourse();
        } else if (v.getId() == R.id.tvSubscribe) {
            openLiveCourse();
        }
    }

    private void openLiveList() {
        if (UserSession.isLoggedIn()) {
            AliLiveListActivity.start(activity);
        } else if (activity instanceof BaseAppCompatActivity) {
            // If no user is logged in and the host is not a BaseAppCompatActivity, the tap does
            // nothing.
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            baseActivity.checkLogin();
        }
    }

    /**
     * 打开直播详情
     */
    private void openLiveCourse() {
        // With no lesson there is nothing to open, so the tap is dropped before any login check.
        if (liveDetail == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            AliLiveCourseActivity.start(activity, liveDetail);
        } else if (activity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
            baseActivity.checkLogin();
        }
    }

    private void promptLogin() {
        // Only prompts when a lesson is set and no user is logged in.
        if (liveDetail == null) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            if (activity instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
                baseActivity.checkLogin();
            }
        }
    }

    public void setNewLiveDetail(AliLiveDetailBean liveDetail) {
        this.liveDetail = liveDetail;
        // Null hides the whole card with GONE so it takes no space, and the text and image views
        // keep whatever they showed before.
        if (liveDetail == null) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        // This call uses activity, so setActivity has to come before setNewLiveDetail.
        ImageLoader.getInstance().loadHeadTransformActivity(activity, liveDetail.liveImg, ivLiveBg, 6);
        tvCourseTitle.setText(liveDetail.liveName);
        tvCourseTeacher.setText("直播老师：" + liveDetail.liveTeacherName);
        tvCourseDate.setText(DateUtils.formatDate(liveDetail.liveStartTime));
        // The label text comes from the bean's getLiveStatus(), while the icon below depends on
        // the raw liveStatus field.
        tvSubscribe.setText(liveDetail.getLiveStatus());
        // Only status 1 shows the icon; INVISIBLE rather than GONE keeps its space, so the other
        // views do not shift between states.
        if (liveDetail.liveStatus == 1) {
            ivLiveStatus.setVisibility(VISIBLE);
        } else {
            ivLiveStatus.setVisibility(INVISIBLE);
        }

    }

    //订阅
    public void subscribe(int liveId) {
        // Disabled first so the label cannot be tapped again while the request is pending; onAfter
        // turns it back on.
        tvSubscribe.setEnabled(false);
        DeviceApi.postLiveById(liveId, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {

            }

            @Override
            public void onAfter() {
                tvSubscribe.setEnabled(true);
            }
        });
    }
}
