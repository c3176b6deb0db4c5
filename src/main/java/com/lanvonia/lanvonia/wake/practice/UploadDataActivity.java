/*
 * Shows the result screen after a practice session and uploads that session's data. start packs
 * the lesson, the lesson index and the upload params into the intent. onCreate reads them back and
 * starts the upload through PracticeManager. The HttpCallback switches among the uploading, error,
 * share and play-next panels. On success, applyUploadResult fills the counters, updates the cached
 * user, posts events and stores the share fields. The share and play-next clicks read those
 * fields, so before a successful upload those clicks only close the screen. The pending call is
 * kept in a field so that retry and onDestroy can cancel it.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.DKBean;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.helper.EnergyBonusHelper;
import com.lanvonia.lanvonia.events.EnergyBonusEvent;
import com.lanvonia.lanvonia.events.LessonCompletedEvent;
import com.lanvonia.lanvonia.manager.PracticeManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.okhttp.request.UploadCall;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.discover.ShareActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationPlayerActivity;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Request;

public class UploadDataActivity extends BaseActivity {
    @BindView(R.id.text_energy)
    TextView textEnergy;
    @BindView(R.id.text_continuous)
    TextView textContinuous;
    @BindView(R.id.text_completed_amount)
    TextView textCompletedAmount;
    @BindView(R.id.layout_circle_center)
    FrameLayout layoutCircleCenter;
    @BindView(R.id.text_accumulated)
    TextView textAccumulated;
    @BindView(R.id.text_uploading)
    TextView textUploading;
    @BindView(R.id.text_retry_upload)
    TextView textRetryUpload;
    @BindView(R.id.layout_upload_error)
    LinearLayout layoutUploadError;
    @BindView(R.id.layout_play_next)
    LinearLayout layoutPlayNext;
    @BindView(R.id.btn_share_basic)
    Button buttonShareBasic;
    @BindView(R.id.btn_play_next)
    Button buttonPlayNext;

    /**
     * These stay null until applyUploadResult runs after a successful upload. The share click
     * checks shareUrl and shareText before it opens ShareActivity.
     */
    private String publishId, shareUrl, shareText;
    /**
     * The request currently running, if any. upload and onDestroy cancel it through this field.
     */
    private UploadCall uploadCall;
    private PracticeManager.ParamsBean params;
    private AppLesson lesson;
    /**
     * Position of the current lesson within lesson.blessons. It is -1 when the extra is absent,
     * and readExtras does not reject that value.
     */
    private int lessonIndex;

    /**
     * The extra keys here must match the ones in readExtras. Lesson and params are read back with
     * getSerializableExtra and then cast.
     */
    public static void start(Context context, AppLesson lessonDetailBean, int blessonIndex, PracticeManager.ParamsBean paramsBean) {
        Intent intent = new Intent(context, UploadDataActivity.class);
        intent.putExtra("lesson_detail_bean", lessonDetailBean);
        intent.putExtra("blesson_index", blessonIndex);
        intent.putExtra("bean", paramsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_data);
        ButterKnife.bind(this);

        // Both lesson and params are dereferenced by the callbacks and click handlers, so the
        // screen closes at once when either is missing.
        if (readExtras())
            upload();
        else
            finish();
    }

    /**
     * Returns true only when both serializable extras are present. lessonIndex is read but not
     * validated.
     */
    private boolean readExtras() {
        Intent intent = getIntent();
        params = (PracticeManager.ParamsBean) intent.getSerializableExtra("bean");
        lesson = (AppLesson) intent.getSerializableExtra("lesson_detail_bean");
        lessonIndex = intent.getIntExtra("blesson_index", -1);
        return params != null && lesson != null;
    }

    @OnClick({R.id.image_close, R.id.btn_play_next, R.id.btn_share, R.id.btn_share_basic, R.id.text_retry_upload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.btn_play_next:
                // The next lesson opens only for lesson_category 2 when another entry exists. For
                // example, index 1 with 3 blessons opens index 2. In every case the screen then
                // closes.
                if (hasNextLesson() && lesson.lesson_category == 2){
                    MeditationPlayerActivity.start(this,lesson,lessonIndex + 1);
                }
                finish();
                break;
            case R.id.btn_share:
            case R.id.btn_share_basic:
                // Both share ids come here. Sharing is skipped while the upload has not yet filled
                // the share fields, but the screen still finishes.
                if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareText))
                    ShareActivity.start(this, shareUrl, publishId, lesson.lesson_share_thumb_url, shareText, lesson.lesson_punchclock_default_pic_url_new);
                finish();
                break;
            case R.id.text_retry_upload:
                // The retry link simply reruns the whole upload, including the panel reset in
                // onBefore.
                upload();
                break;
        }
    }

    private void upload() {
        // Any earlier request is cancelled before the field is overwritten with the new call from
        // PracticeManager.uploadPracticeData.
        if (null != uploadCall) uploadCall.cancel();

        uploadCall = PracticeManager.uploadPracticeData(this, params);
        uploadCall.execute(new HttpCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Resets the screen to the uploading state, so a retry starts with the error,
                // share and play-next panels hidden.
                layoutUploadError.setVisibility(View.GONE);
                buttonShareBasic.setVisibility(View.GONE);
                layoutPlayNext.setVisibility(View.GONE);
                textUploading.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(Call call, Exception e) {
                textUploading.setVisibility(View.GONE);
                layoutUploadError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String s) {
                // ResponseUtils.getData pulls the payload out of the raw response. The check below
                // relies on it not being null.
                String data = ResponseUtils.getData(s);
                // "-" 表示上传失败
                if (!data.equals("-")) {
                    Logger.e(data);
                    DKBean dkBean = gson.fromJson(data, DKBean.class);
                    // Counters and share data are filled before the panels become visible, so a
                    // share tap right after this point already has its fields.
                    applyUploadResult(dkBean);

                    textUploading.setVisibility(View.GONE);
                    layoutUploadError.setVisibility(View.GONE);

                    // Categories 0 and 3 get only the basic share button. Every other category
                    // gets the play-next panel, with its button shown only if another lesson
                    // follows. For example, category 2 at index 0 of 3 shows both.
                    if (lesson.lesson_category != 0
                            && lesson.lesson_category != 3) {
                        layoutPlayNext.setVisibility(View.VISIBLE);
                        buttonPlayNext.setVisibility(hasNextLesson() ? View.VISIBLE : View.GONE);
                    } else {
                        buttonShareBasic.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutUploadError.setVisibility(View.VISIBLE);
                    textUploading.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean hasNextLesson() {
        // For example, index 2 with 4 blessons gives 3 < 4, so true. Index 3 gives false. With the
        // default -1 it is true whenever blessons is non-empty.
        return lessonIndex + 1 < lesson.blessons.size();
    }

    /**
     * Applies the server result. It updates and saves the cached user with any energy bonus and
     * posts EnergyBonusEvent only when a bonus notice exists. It then writes the four counters,
     * builds the share text and URL, and posts LessonCompletedEvent.
     */
    private void applyUploadResult(DKBean data) {
        LoginBean u = getLoginUser();
        EnergyBonusHelper.notifyBonus(data.energyTriggerBonusNotify);
        // The bonus is applied to the user object before saveLoginUser, so the stored user
        // includes it.
        EnergyBonusHelper.updateUser(u, data.energyTriggerBonusNotify);
        saveLoginUser(u);
        if (data.energyTriggerBonusNotify != null)
            EventBus.getDefault().post(new EnergyBonusEvent());

        int ud_punchclock_accumulated = data.getUd_punchclock_accumulated();
        int ud_punchclock_continuous = data.getUd_punchclock_continuous();
        // The energy text is looked up by the lesson's category. A missing or empty entry is shown
        // as "0".
        String lessonCategoryEnergy = data.getLesson_category_energy_info().get(lesson.lesson_category);
        if (TextUtils.isEmpty(lessonCategoryEnergy))
            lessonCategoryEnergy = "0";

        textEnergy.setText(lessonCategoryEnergy);
        textContinuous.setText(String.valueOf(ud_punchclock_continuous));
        textAccumulated.setText(String.valueOf(ud_punchclock_accumulated));
        textCompletedAmount.setText(String.valueOf(data.getU_lesson_completed_amount()));

        publishId = data.publish.get("publish_id");
        // The day number in the share text comes from the accumulated punch-clock count.
        String convertContinuousDay = String.valueOf(data.getUd_punchclock_accumulated());
        shareText = "我在Wake完成了课程" + lesson.lesson_name + "，"
                + "完成打卡第" + convertContinuousDay + "天。你也Wake一下吧！";
        // The format string receives the user id, lesson id and publish id, in that order.
        shareUrl = String.format(ApiUrls.SHARE_LESSON_URL, u.id, lesson.id, publishId);

        EventBus.getDefault().post(new LessonCompletedEvent(lesson, data.ud_energy_value, data.ud_practiced_amount));

        trackEvent("watchlastlessonaction");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means no pending upload is left running for a destroyed screen.
        if (null != uploadCall) uploadCall.cancel();
    }
}
