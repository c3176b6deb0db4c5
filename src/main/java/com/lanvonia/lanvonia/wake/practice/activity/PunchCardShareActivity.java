/*
 * Submits a finished practice's play log as soon as the screen opens, then fills a shareable
 * punch-card view with the server's reply. onCreate reads the lesson and practice extras, sets up
 * the pager and starts the upload. On success, ready is set, the card is filled, refresh events
 * are posted and the punch-clock counters are copied into the session's UserAccountDetail. On
 * failure, or when the user leaves before success, a CommonTipsDialog appears: confirm resubmits
 * through initUploadManager, and the exit dialog's cancel saves the practice to the
 * "upload_data_failed" cache list and closes the screen. Until ready is true, the back key and the
 * left button ask before closing.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.event.RefreshFailedUpLoadDataEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.selectedevents.SelectEventRefreshEvent;
import com.lanvonia.lanvonia.wake.mine.test.event.TestRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PunchCardShareActivity extends CardingShareBaseAct implements CommonTipsDialog.CancelListener, CommonTipsDialog.ConfirmListener {


    public static final String EXTRA_LESSON_DETAIL_BEAN = "lesson_detail_bean";
    public static final String EXTRA_BEAN = "bean";
    private AppLesson lesson;
    private PracticeApi.PracticeParams practiceBean;
    /**
     * Holds the server reply parsed in handleUploadSuccess. It stays null until an upload
     * succeeds, and showPunchResult reads it.
     */
    private DKBean uploadResult;


    public static void start(Context context){
        Intent intent=new Intent(context,PunchCardShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both values travel as Serializable extras, which readIntentExtras casts back to their types.
     */
    public static void start(Context context, AppLesson lesson,PracticeApi.PracticeParams bean){
        Intent intent=new Intent(context,PunchCardShareActivity.class);
        intent.putExtra(EXTRA_LESSON_DETAIL_BEAN,lesson);
        intent.putExtra(EXTRA_BEAN,bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips both the pager and the upload, since both need the extras;
        // readIntentExtras has already called finish.
        if (!readIntentExtras()) return;
        setupViewPager();
        // The upload starts last, once the pager is set up, so the success path can add photos to
        // it and fill the card.
        initUploadManager();
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        practiceBean = (PracticeApi.PracticeParams) intent.getSerializableExtra(EXTRA_BEAN);
        lesson = (AppLesson) intent.getSerializableExtra(EXTRA_LESSON_DETAIL_BEAN);
        // If either extra is missing, an error toast is shown and the screen closes; the false
        // result tells onCreate to stop.
        if (practiceBean == null || lesson==null) {
            showToast("抱歉,打卡出错了.");
            finish();
            return false;
        }
        return true;
    }


    /**
     * 提交打卡记录
     */
    private void initUploadManager() {
        // Drops any request still registered under this activity, so a resubmit from onConfirm
        // does not run beside an earlier attempt.
        HttpClient.getInstance().cancelByTag(this);
        ApiNewCallback apiNewCallback = new ApiNewCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The user cannot dismiss this loading dialog, so the screen stays blocked until
                // onSuccess or onError dismisses it.
                showLoadingNoCancel();
            }

            @Override
            protected void onSuccess(String res) {
                // Set before anything else, so from here on back and the left button close the
                // screen without the exit dialog.
                ready = true;
                dismissLoading();
                handleUploadSuccess(res);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                // ready stays false here, so a later back press still goes through
                // showExitTipsDialog.
                showSubmitFailedDialog();
            }
        };
        PracticeApi.submitVodPlayLog(practiceBean, this,apiNewCallback);
    }

    private void handleUploadSuccess(String res) {
        // Parsed first because showPunchResult and the session update below both read
        // uploadResult.
        uploadResult = GsonHolder.GSON.fromJson(res, DKBean.class);
        showPunchResult();
        EventBus.getDefault().post(new RefreashPraticeDataMsg());
        EventBus.getDefault().post(new SelectEventRefreshEvent());

        //刷新 test
        EventBus.getDefault().post(new TestRefreshEvent());

        //刷新用户额外信息: ud_lastpunchclock_at|ud_punchclock_continuous|ud_punchclock_accumulated
        UserAccount account = UserSession.getInstance().getUserAccount();
        UserAccountDetail detail=UserSession.getInstance().getUserAccountDetail();

        // Each field of the session's detail object is overwritten: last punch time, continuous
        // and accumulated punch counts, and practiced amount. The object is then stored back so
        // that other readers of UserSession see the new values.
        detail.ud_lastpunchclock_at= uploadResult.getUd_lastpunchclock_at();
        detail.ud_punchclock_continuous=uploadResult.getUd_punchclock_continuous();//连续
        detail.ud_punchclock_accumulated=uploadResult.getUd_punchclock_accumulated();//累计
        detail.ud_practiced_amount=uploadResult.udPracticedAmount;

        UserSession.getInstance().setUserAccountDetail(detail);

        //刷新用户额外信息end


        UserSession.getInstance().setUserAccount(account);


        // Logs of type 4 skip the LessonEvent2 that carries the lesson, energy value and practiced
        // amount; every other type posts it.
        if (practiceBean.vodPlayLogType!=4)
                   EventBus.getDefault().post(new LessonEvent2(lesson, uploadResult.ud_energy_value,uploadResult.udPracticedAmount));

        Map<String, Object> map = new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("是否完课", "结束");
        map.put("播放时长", "" + practiceBean.playLength);
        map.put("播放清晰度", practiceBean.definition);
        map.put("课程ID", "" + practiceBean.sourceId);
        map.put("课程视频ID", "" + practiceBean.videoId);
    }

    /**
     * Fills the card views from three sources: the session account, the parsed reply and the
     * practice params. It requires uploadResult to be set.
     */
    private void showPunchResult() {
        UserAccount account = UserSession.getInstance().getUserAccount();
        // When u_icon_url is non-empty, u_icon_url_big is loaded with the default head as
        // placeholder and error image; otherwise the default head resource is shown directly.
        if (!TextUtils.isEmpty(account.u_icon_url)) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, account.u_icon_url_big, ivUserHead, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadResourceIntoActivity(this, R.mipmap.user_head, ivUserHead);
        }

        tvUserName.setText(account.nickname);
        tvCardingDate.setText(DateUtils.formatDate(uploadResult.udLastpunchclockAt));
        tvLessonName.setText(lesson.lesson_name);
        // playLength is divided by 60 as a float (for example, 150 gives 2.5F) before
        // NumberFormatUtil.formatInteger formats it for the time field.
        tvCardingTime.setText(NumberFormatUtil.formatInteger(practiceBean.playLength / 60.0F, true));
        tvCardingLessons.setText(String.valueOf(uploadResult.udLessonsCompletedAmount));
        tvCardingDays.setText(String.valueOf(uploadResult.udPunchclockAccumulated));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, uploadResult.qrCodeUrl, ivQrcodePic, R.drawable.ic_default_subject_bottom);
        // Reply images are appended to photoPaths and the pager adapter is told to redraw; a null
        // list leaves the pager unchanged.
        if (uploadResult.imgUrlList!=null){
            photoPaths.addAll(uploadResult.imgUrlList);
            pagerAdapter.notifyDataSetChanged();
        }
        // 未展示过滑动提示且有图片时显示提示
        if (prefs.getInt("carding_share_anim", 0) == 0 &&
                uploadResult.imgUrlList!=null && uploadResult.imgUrlList.size()>0) {
            llSlideMask.setVisibility(View.VISIBLE);
            // The hint shows only while the "carding_share_anim" preference is 0 and the reply has
            // at least one image. The activity is posted as a Runnable onto llSlideMask, so its
            // run method executes later on the UI thread.
            llSlideMask.post(this);
        } else {
            llSlideMask.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.left_button)
    public void onViewClicked() {
        // Clicks are ignored unless isClickAllowed() returns true.
        if (!isClickAllowed()) return;
        // Before a successful upload, leaving first asks whether to resubmit or to exit and keep
        // the practice for later upload.
        if (!ready) {
            showExitTipsDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted, and only while not ready; returning true
        // consumes it, and repeats from a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !ready) {
            showExitTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows nothing when AndroidLifecycleUtils.canLoadImage returns false for this activity. Only
     * a confirm listener is set, so this dialog never reaches onCancel and never saves the failed
     * record.
     */
    private void showSubmitFailedDialog() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("您的打卡记录提交失败了，请选择重新提交~");
        commonTipsDialog.setButtonTexts("取消", "重新提交");
        commonTipsDialog.setConfirmListener(this);
    }

    /**
     * Both listeners are set: confirm resubmits, and cancel goes to onCancel, which saves the
     * practice and closes the screen.
     */
    private void showExitTipsDialog() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("您的打卡记录还没成功提交，稍后可在我的页面上传~");
        commonTipsDialog.setButtonTexts("直接退出", "重新提交");
        commonTipsDialog.setConfirmListener(this);
        commonTipsDialog.setCancelListener(this);
    }

    @Override
    public void onConfirm(int i) {
        // The button index is ignored; in both dialogs the confirm action means resubmit.
        initUploadManager();
    }

    @Override
    public void onCancel() {
        // The record is saved before RefreshFailedUpLoadDataEvent is posted, so subscribers that
        // reload the cache already find the new entry.
        saveFailedRecord();
        //通知缓存刷新
        EventBus.getDefault().post(new RefreshFailedUpLoadDataEvent());
        finish();
    }


    /**
     * 保存上传失败的记录
     */
    private void saveFailedRecord(){
        // With no practice params there is nothing to save.
        if (practiceBean==null) return;

        // This is a read, append and write on one shared cache key. A null list starts a new one,
        // and each call adds another entry without checking for an existing one for the same
        // lesson.
        ArrayList<UpLoadDataFailedBean> arrayList = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        UpLoadDataFailedBean temp = new UpLoadDataFailedBean();
        temp.uploadTime = System.currentTimeMillis();
        temp.userid = UserSession.getInstance().getUserId();
        temp.lessonId = practiceBean.sourceId;
        temp.uploadPracticeTime = practiceBean.playLength;
        temp.type = 2;
        arrayList.add(temp);
        CacheStore.put("upload_data_failed", arrayList);
    }

}
