/*
 * Submits one finished practice session's play log and then shows the result: streak days,
 * completed count, energy gained and minutes used. onCreate reads the lesson and the play
 * parameters from the Intent and closes at once if either is missing; otherwise it starts the
 * upload through PracticeApi.submitVodPlayLog with a callback that drives the single button.
 * uploadState links that button to the request: 0 while uploading (taps ignored), 1 after an error
 * (a tap retries), 2 once the result is shown (a tap closes). After an error the user may instead
 * save the session locally and leave.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.events.LessonPracticedEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.mine.test.event.MineTestRefreshEvent;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.event.RefreshFailedUpLoadDataEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.CouponPopup;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.SignInGoalPopup;
import com.lanvonia.lanvonia.wake.selectedevents.SelectEventRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UploadDataActivity extends BaseActivity {

    public static final String EXTRA_LESSON_DETAIL_BEAN = "lesson_detail_bean";
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_DIST = "dist";

    @BindView(R.id.text_energy)
    TextView textEnergy;
    @BindView(R.id.text_continuous)
    TextView textContinuous;
    @BindView(R.id.text_completed_amount)
    TextView textCompletedAmount;
    @BindView(R.id.text_accumulated)
    TextView textAccumulated;
    @BindView(R.id.btn_share_basic)
    TextView buttonShareBasic;
    @BindView(R.id.btn_share_basic_layout)
    LinearLayout buttonShareBasicLayout;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.mainView)
    View mainView;
    @BindView(R.id.transparent)
    View transparentView;
    @BindView(R.id.already_complete_intro)
    TextView alrComIntro;
    @BindView(R.id.lesson_name)
    TextView lessonNameTv;
    @BindView(R.id.mark_faild_data_tv)
    TextView markFaildDataTv;

    /**
     * Play parameters of the session; playLength is in seconds, and sourceId and videoId identify
     * the lesson and the video.
     */
    private PracticeApi.PracticeParams practiceResult;
    private AppLesson lesson;
    private SignInGoalPopup rewardWidget;
    private CouponPopup couponWidget;
    /**
     * Assigned only in the upload success callback, before applyUploadResult runs, because
     * showCompletionInfo reads it.
     */
    private DKBean punchCardResult;


    private int uploadState = 0; // 0 正在上传 1 失败 待重新上传 2完成上传 待关闭当前界面 3已完成上传 上传成功的状态


    /**
     * loadIntentData reads the lesson and the params back with getSerializableExtra, so both must
     * be non-null or the screen finishes immediately; dist is only put into the Intent.
     */
    public static void start(Context context, AppLesson lesson, PracticeApi.PracticeParams result, DistMarketing dist) {
        Intent intent = new Intent(context, UploadDataActivity.class);
        intent.putExtra(EXTRA_LESSON_DETAIL_BEAN, lesson);
        intent.putExtra(EXTRA_BEAN, result);
        intent.putExtra(EXTRA_DIST, dist);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up views, and bind must run
        // before setStatusBarPadding can use the bound mainView.
        setContentView(R.layout.activity_upload_data_new);
        applyStatusBarColor(R.color.app_41b3b5);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(mainView);
        // Starts the upload straight away, so onBefore sets the button to its uploading state as
        // soon as the screen opens.
        if (loadIntentData())
            initUploadManager();
        else {
            finish();
        }
    }

    /**
     * 加载Intent数据
     *
     * @return 如果加载失败则返回false
     */
    private boolean loadIntentData() {
        Intent intent = getIntent();
        // Each getSerializableExtra call returns null when its extra is absent, which the check
        // below turns into false.
        practiceResult = (PracticeApi.PracticeParams) intent.getSerializableExtra(EXTRA_BEAN);
        lesson = (AppLesson) intent.getSerializableExtra(EXTRA_LESSON_DETAIL_BEAN);

        return practiceResult != null && lesson != null;
    }

    /**
     * setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
     * for the colour to show. Any exception, such as a missing colour resource, is printed and
     * swallowed, so styling can never abort onCreate.
     */
    public void applyStatusBarColor(int statusBarColorRes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(statusBarColorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views reach this handler through the generated binding, which debounces rapid clicks.
     */
    @OnClick({R.id.btn_share_basic_layout, R.id.mark_faild_data_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_basic_layout:
                onShareButtonClicked();
                break;
            // The link is shown only after an error. Order: save the entry, tell the user, post
            // RefreshFailedUpLoadDataEvent so listeners reload the cached list, then close.
            case R.id.mark_faild_data_tv:
                // 数据保存在本地
                saveFailedUpload();
                ToastUtils.show("稍后可在我的页面上传，请在当日操作");
                EventBus.getDefault().post(new RefreshFailedUpLoadDataEvent());
                finish();
                break;
        }
    }

    /**
     * Read-modify-write of the cached list: the first save finds null and starts an empty list.
     * Each call appends one entry without checking for duplicates. The cast throws
     * ClassCastException if something other than an ArrayList is stored under the key.
     */
    private void saveFailedUpload() {
        // 直接保存在本地
        ArrayList list = (ArrayList) CacheStore.get("upload_data_failed");
        if (list == null) list = new ArrayList();
        UpLoadDataFailedBean upLoadDataFailedBean = new UpLoadDataFailedBean();
        upLoadDataFailedBean.uploadTime = System.currentTimeMillis();// 上传时候的时间
        upLoadDataFailedBean.userid = UserSession.getInstance().getUserId();// 上传userid
        upLoadDataFailedBean.lessonId = practiceResult.sourceId; // 课程id
        upLoadDataFailedBean.uploadPracticeTime = practiceResult.playLength;
        upLoadDataFailedBean.type = 2;
        list.add(upLoadDataFailedBean);
        CacheStore.put("upload_data_failed", list);
    }

    private void onShareButtonClicked() {
        // This branch is empty on purpose, and onBefore also disables the layout, so taps during
        // an upload do nothing.
        if (uploadState == 0) {
            // 正在上传 禁止 分享按钮 、确认按钮
        } else if (uploadState == 1) {
            initUploadManager();
        } else if (uploadState == 3) {
            showConfirmState();
        } else if (uploadState == 2) {
            finish();
        }
    }

    private void initUploadManager() {
        // Cancels any in-flight request tagged with this activity (the same tag passed to
        // submitVodPlayLog below), so a retry never leaves two callbacks updating the button.
        HttpClient.getInstance().cancelByTag(UploadDataActivity.this);
        ApiNewCallback callback = new ApiNewCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                buttonShareBasicLayout.setVisibility(View.VISIBLE);
                checkImg.setVisibility(View.GONE);
                buttonShareBasicLayout.setEnabled(false);
                buttonShareBasic.setText("正在上传...");
                buttonShareBasicLayout.setBackgroundResource(R.drawable.bg_prace_share_qian);
                markFaildDataTv.setVisibility(View.GONE);
                uploadState = 0;
            }

            @Override
            protected void onSuccess(String result) {
                Logger.i(result);
                Map<String, String> labels = new HashMap<>();
                labels.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                labels.put("是否完课", "结束");
                labels.put("播放时长", practiceResult.playLength + "");  // 单位秒s
                labels.put("播放清晰度", practiceResult.definition);
                labels.put("课程ID", practiceResult.sourceId + "");
                labels.put("课程视频ID", practiceResult.videoId + "");
                // Gson throws if the body does not parse as DKBean JSON, in which case nothing
                // after this line runs.
                punchCardResult = GsonHolder.GSON.fromJson(result, DKBean.class);
                // The refresh events go out before the screen is filled in, so other screens
                // reload their data whether or not the display step succeeds.
                EventBus.getDefault().post(new RefreashPraticeDataMsg());  // 刷新上传数据

                EventBus.getDefault().post(new SelectEventRefreshEvent());

                EventBus.getDefault().post(new MineTestRefreshEvent());
                // Fills the result views and ends in state 2 through showCompletionInfo; the
                // button is re-enabled only after that.
                applyUploadResult(punchCardResult);
                buttonShareBasicLayout.setEnabled(true);
                buttonShareBasicLayout.setBackgroundResource(R.drawable.bg_prace_share_);
                markFaildDataTv.setVisibility(View.GONE);// 上传失败后上传成功
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                buttonShareBasicLayout.setEnabled(true);
                buttonShareBasic.setText("重新加载");
                checkImg.setVisibility(View.GONE);
                buttonShareBasicLayout.setBackgroundResource(R.drawable.bg_prace_share_);
                markFaildDataTv.setVisibility(View.VISIBLE);
                uploadState = 1;
            }
        };
        PracticeApi.submitVodPlayLog(practiceResult, UploadDataActivity.this, callback);
    }

    /**
     * 显示确认状态
     */
    private void showConfirmState() {
        // A checkmark and the confirm text show the session is done; state 2 makes the next tap
        // finish the activity.
        uploadState = 2;
        buttonShareBasic.setText("确认");
        checkImg.setVisibility(View.VISIBLE);
    }

    /**
     * 展示完成信息
     */
    private void showCompletionInfo(String energyValue, int continuous, int accumulated) {

        textEnergy.setText("恭喜您获得了" + energyValue + "个能量值");
        textContinuous.setText(String.valueOf(continuous));
        textAccumulated.setText(String.valueOf(accumulated));
        // Reads punchCardResult, so this method must run only after a successful parse.
        textCompletedAmount.setText(String.valueOf(punchCardResult.getUd_lesson_completed_amount()));
        // Integer division rounds down to whole minutes with a floor of 1: 45 s gives 0, which is
        // shown as 1; 150 s gives 2.
        int playlength = practiceResult.playLength / 60 == 0 ? 1 : practiceResult.playLength / 60;
        alrComIntro.setText("本次用时" + playlength + "分钟");
        lessonNameTv.setText(lesson.lesson_name);

        showConfirmState();
    }

    /**
     * 根据上传结果应用变化
     */
    private void applyUploadResult(DKBean result) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        // 更新userAccountDetail
        userAccountDetail.ud_lastpunchclock_at = result.getUd_lastpunchclock_at();
        userAccountDetail.ud_punchclock_continuous = result.getUd_punchclock_continuous();
        userAccountDetail.ud_punchclock_accumulated = result.getUd_punchclock_accumulated();
        userAccountDetail.ud_practiced_amount = result.udPracticedAmount;
        UserSession.getInstance().setUserAccountDetail(userAccountDetail);
        UserSession.getInstance().setUserAccount(userAccount);

        int accumulatedDaysCount = result.getUd_punchclock_accumulated();// 累计天数
        int ContinuousDaysCount = result.getUd_punchclock_continuous(); // 连续天数

        Object object = result.getLesson_category_energy_info();
        // String.valueOf turns the energy info into text; an empty result falls back to "0".
        String energyCount = String.valueOf(object);
        showCompletionInfo(TextUtils.isEmpty(energyCount) ? "0" : energyCount, ContinuousDaysCount, accumulatedDaysCount);

        // 发送打卡事件
        EventBus.getDefault().post(new LessonPracticedEvent(lesson, result.ud_energy_value, result.udPracticedAmount));
    }

    /**
     * The popup reports actions by name: CLOSE dismisses it, and hide or show toggle the
     * transparent overlay. action must be non-null because the hide and show checks call equals on
     * it.
     */
    private void showRewardWidget(int rewardCount) {
        rewardWidget = new SignInGoalPopup(mainView, rewardCount, this, new SignInGoalPopup.SignInActionListener() {
            @Override
            public void onAction(String action) {
                if ("CLOSE".equals(action))
                    if (rewardWidget != null)
                        rewardWidget.dismiss();
                if (action.equals("hide")) transparentView.setVisibility(View.GONE);
                if (action.equals("show")) transparentView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * GOTO opens MyCouponsActivity. The unconditional dismiss after the branch means every action,
     * including hide and show, ends with the popup dismissed.
     */
    private void showCouponPopup(Coupon coupon) {
        couponWidget = new CouponPopup(mainView, this, coupon, new CouponPopup.CouponActionListener() {
            @Override
            public void onAction(String action) {
                if ("CLOSE".equals(action)) {
                    if (couponWidget != null) couponWidget.dismiss();
                } else if ("GOTO".equals(action)) {
                    MyCouponsActivity.start(UploadDataActivity.this);
                }
                if (couponWidget != null) couponWidget.dismiss();
                if (action.equals("hide")) transparentView.setVisibility(View.GONE);
                if (action.equals("show")) transparentView.setVisibility(View.VISIBLE);
            }
        });
    }
}
