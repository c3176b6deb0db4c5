/*
 * Shows one yoga lesson's detail and drives its single action button. It reads a lesson id from
 * the launching intent and asks YogaLessonDetailPresenter to fetch the lesson. The presenter hands
 * the parsed lesson back through showDetail, which stores it and sets the button's label and
 * enabled state. Clicks then branch on the stored lesson: they open private booking or group
 * booking, or show a check-in dialog whose callback sends check-in through the same presenter. The
 * screen stays registered with EventBus while alive and reloads whenever an ActivityBookEvent
 * arrives.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.request.ShareMiniProgramInfo;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.MapNavigator;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WxMiniProgramShare;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.presenter.YogaLessonDetailPresenter;
import com.lanvonia.lanvonia.wake.yogagym.views.YogaLessonDetailView;

import de.greenrobot.event.EventBus;

public class YogaLessonDetailAct extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener, BookCancelDialog.ButtonListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.te_yogagym_name)
    TextView teYogagymName;
    @BindView(R.id.iv_right)
    ImageButton ivRight;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;
    @BindView(R.id.tv_lesson_reservation)
    TextView tvLessonReservation;
    @BindView(R.id.lessonDetailView)
    YogaLessonDetailView lessonDetailView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Public because YogaLessonDetailPresenter reads it when building the detail request; it is 0
     * when the intent carried no id.
     */
    public int lessonId;
    private YogaLessonDetailPresenter presenter;
    /**
     * Null until the first detail response arrives; every click branch and the event handler
     * return early while it is null.
     */
    private YogaGymLessonBean lessonBean;
    /**
     * Copied from the lesson on each showDetail; 0 means not booked, which decides between opening
     * booking and offering check-in.
     */
    private int bookedId;


    /**
     * Puts the lesson id and venue name into the intent as extras under the keys lessonId and
     * venueName.
     */
    public static void start(Context context, int lessonId, String yogaGymName) {
        Intent kk = new Intent(context, YogaLessonDetailAct.class);
        kk.putExtra("lessonId", lessonId);
        kk.putExtra("venueName", yogaGymName);
        context.startActivity(kk);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_lesson_detail);
        // Paired with the unregister in onDestroy, so events are delivered only while the activity
        // exists.
        EventBus.getDefault().register(this);
        // Views must be bound before initViews touches them, and initViews must run before
        // loadDetail because it sets lessonId and creates the presenter.
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();
        initViews();
        presenter.loadDetail();
    }

    @Override
    public void onLoginSuccess() {
        scrollView.scrollTo(0, 0);
        presenter.loadDetail();
    }

    private void initViews() {
        // Must be set before the presenter's first loadDetail, which reads this field.
        lessonId = getIntent().getIntExtra("lessonId", 0);
        presenter = new YogaLessonDetailPresenter(this, refresh);
        // Every view registered here routes its clicks into onClickEvent, which dispatches on the
        // view id.
        leftButton.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvLessonReservation.setOnClickListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
        lessonDetailView.ivCallPhone.setOnClickListener(this);
        lessonDetailView.tvYogagymAddress.setOnClickListener(this);
        teYogagymName.setText("课程详情");
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.left_button) {
            //左边按钮
            finish();
        } else if (v.getId() == R.id.iv_right) {
            //右边分享按钮
            if (lessonBean == null) return;
            share();
        } else if (v.getId() == R.id.iv_call_phone) {
            if (lessonBean == null) return;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lessonBean.mobile)));
        } else if (v.getId() == R.id.tv_lesson_reservation) {
            if (lessonBean == null) return;
            // If checkLogin returns false, the click is dropped; after a later login,
            // onLoginSuccess reloads the detail.
            if (!checkLogin()) return;
            // A private lesson, type 2, always goes to the private booking screen, whatever
            // bookedId is.
            if (lessonBean.lessonType == 2) {//私教课程
                AppointmenPrivateAct.launch(YogaLessonDetailAct.this, lessonBean);
            } else {
                // A group lesson with bookedId 0 opens booking; any nonzero bookedId offers
                // check-in instead.
                if (bookedId == 0) { // 未预约
                    AppointmenLessonAct.startForLesson(YogaLessonDetailAct.this, lessonBean);
                } else { // 已预约
                    showCheckInDialog();
                }
            }
        } else if (v.getId() == R.id.tv_yogagym_address) {
            if (null == lessonBean) return;
            // Passes the lesson's coordinates, venue name and address straight to the map helper.
            MapNavigator.openBaiduMap(YogaLessonDetailAct.this, lessonBean.latitude, lessonBean.longitude, lessonBean.venueName, lessonBean.lessonAddress);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadDetail();
    }

    @Override
    public void onConfirm2() {

    }

    /**
     * Runs check-in for the current booking; the dialog is only shown from the branch where
     * bookedId is nonzero.
     */
    @Override
    public void onCancel2() {
        presenter.checkIn(bookedId);
    }

    private void showCheckInDialog() {
        BookCancelDialog dialog = BookCancelDialog.create(this);
        dialog.show();
        dialog.setTitle("课程签到");
        dialog.setButtonTexts("确认签到", "暂不签到");
        dialog.setTip("确认已到达场馆上课？");
        dialog.setListener(this);

    }

    /**
     * Ignores a null lesson, keeping whatever was shown before.
     */
    public void showDetail(YogaGymLessonBean lesson) {
        if (lesson == null) return;
        lessonBean = lesson;
        bookedId = lessonBean.bookedId;
        lessonDetailView.setYogaLessonDetail(lesson);
        // The button is disabled first; only the status branches that return a bookable or
        // check-in label enable it again, so every other label leaves it unclickable.
        tvLessonReservation.setEnabled(false);
        if (lesson.lessonType == 2) {//私教课程
            tvLessonReservation.setText(getPrivateLessonStatusText());
        } else {//普通课程
            tvLessonReservation.setText(getLessonStatusText());
        }
    }

    /**
     * Maps showStatus and bookedStatus to the label and enables the button as a side effect. For
     * example, status 3 with bookedStatus 1 gives the check-in label with the button enabled,
     * while status 3 with bookedStatus 0 gives the started label with it disabled. Status 2 with
     * bookedStatus 0 matches no branch and returns the unknown-status label.
     */
    private String getLessonStatusText() {
        int showStatus = lessonBean.showStatus;
        int bookedStatus = lessonBean.bookedStatus;//1 预约

        if (showStatus == 1) {//未开始
            tvLessonReservation.setEnabled(true);
            return "立即预约";
        } else if (showStatus == 2 && bookedStatus == 1) {//未开始并且已预约
            tvLessonReservation.setEnabled(true);
            return "签到";
        } else if (showStatus == 3 && bookedStatus == 1) {//进行中
            tvLessonReservation.setEnabled(true);
            return "签到";
        } else if (showStatus == 3 && bookedStatus != 1) {//进行中
            return "已开始";
        } else if (showStatus == 4) {//已结束
            return "已结束";
        } else if (showStatus == 5 && bookedStatus == 1) {//已满员
            tvLessonReservation.setEnabled(true);
            return "签到";
        } else if (showStatus == 5 && bookedStatus != 1) {
            return "已满员";
        } else if (showStatus == 8) {//已签到
            return "已签到";
        }
        return "未知状态";
    }

    /**
     * Status 1 enables booking and status 2 shows the booked label. Any other value, including 0,
     * shows the ended label; only status 1 leaves the button enabled.
     */
    private String getPrivateLessonStatusText() {
        int showStatus = lessonBean.showStatus; //1未预约 2已预约
        if (showStatus == 1) {//未预约私教
            tvLessonReservation.setEnabled(true);
            return "立即预约";
        } else if (showStatus == 2) {//已预约
            return "已预约";
        } else {
            return "已结束";
        }
    }


    /**
     * 预订状态改变
     */
    public void onEventMainThread(ActivityBookEvent event) {
        // Events that arrive before the first detail has loaded are ignored. This handler also
        // receives the event the presenter posts after check-in.
        if (lessonBean == null) return;
        tvLessonReservation.setEnabled(false);
        scrollView.scrollTo(0, 0);
        presenter.loadDetail();
    }

    /**
     * 分享
     */
    private void share() {
        // A lesson without images cannot be shared, because the first image is used as the cover.
        if (lessonBean.lessonImgUrlList == null || lessonBean.lessonImgUrlList.size() == 0) {
            showToast("分享失败");
        } else {
            String imgUrl = lessonBean.lessonImgUrlList.get(0);
            // The shared page path carries the lesson id, and the lesson name and short text
            // become the share's title and description.
            ShareMiniProgramInfo miniProgramInfo = new ShareMiniProgramInfo("/yogaGym/pages/lessonDetail/lessonDetail?id=" + lessonBean.id, imgUrl, lessonBean.lessonName, lessonBean.lessonShort);
            WxMiniProgramShare wxMiniProgramShare = new WxMiniProgramShare(YogaLessonDetailAct.this);
            wxMiniProgramShare.setMiniProgramInfo(miniProgramInfo).share();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
