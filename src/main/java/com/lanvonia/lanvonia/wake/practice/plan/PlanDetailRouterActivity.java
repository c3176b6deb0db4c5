/*
 * Acts as a routing step for a plan lesson: it reads a lesson id and a refresh flag from its
 * intent, then forwards to either MyPlanActivity or PlanDetailActivity and finishes itself.
 * Without the refresh flag it first tries the JSON cached under "TEMP_LESSON_PLAN_DETAIL" plus the
 * id. If the refresh flag is set, or the cache misses, it clears that entry and fetches the
 * detail, and DetailCallback caches the raw response on success. Callers using launchForResult get
 * RESULT_OK after forwarding or RESULT_CANCELED on a network error.
 */
package com.lanvonia.lanvonia.wake.practice.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.practice.plan.detail.PlanDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.myplan.MyPlanActivity;

/**
 * 计划课程 点击课程入口
 */
public class PlanDetailRouterActivity extends BaseActivity {
    /**
     * Key for the lesson id extra; initUploadManager reads it back with a default of 0.
     */
    public static final String EXTRA_AID   = "aid";
    public static final int    REQUEST_CODE_DETAIL = 1000;
    // lesson_id
    private long lessonId;
    /**
     * True only when started through launchForResult, and it makes onCreate skip the cache.
     */
    private boolean needRefresh=false;

    /**
     * 启动[计划详情]页
     * @param context
     * @param lessonId 课程id
     */
    public static void launch(Context context, long lessonId) {
        // 如果计划已经添加过,则进入[我的计划页]
        context.startActivity(createIntent(context,lessonId,false));

    }

    /**
     * Always refetches, because the intent carries needRefresh true; compare the result against
     * REQUEST_CODE_DETAIL.
     */
    public static void launchForResult(Activity activity, long lessonId){
        activity.startActivityForResult(createIntent(activity,lessonId,true), REQUEST_CODE_DETAIL);
    }


    /**
     * The "needRefresh" key is a literal here and in initUploadManager, so both must change
     * together.
     */
    private static Intent createIntent(Context context, long lessonId,boolean needRefresh) {
        Intent intent = new Intent(context, PlanDetailRouterActivity.class);
        intent.putExtra(EXTRA_AID, lessonId);
        intent.putExtra("needRefresh", needRefresh);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化base数据
        initUploadManager();
        // 0 is the default when the extra is absent, so a launch without an id closes at once.
        if (this.lessonId == 0) {
            // 课程id有问题,关闭页面
            finish();
            return;
        }
        //读取详情页缓存
        if(needRefresh||!loadCachedDetail()){
            // Emptying the entry before fetching means a failed fetch leaves no stale detail for
            // the next cached launch.
            saveCache("TEMP_LESSON_PLAN_DETAIL" + lessonId, "");
            fetchDetail();
        }
    }

    /**
     * Returns true only when the cache parses to a response with a non-null lesson, and in that
     * case it has already forwarded and finished. Parse exceptions are swallowed and count as a
     * miss, so onCreate falls back to fetchDetail.
     */
    private boolean loadCachedDetail() {
        String cachedData = readCache("TEMP_LESSON_PLAN_DETAIL" + lessonId);
        if(TextUtils.isEmpty(cachedData)){
            return false;
        }

        LessonDetailResp resp = null;
        try {
            resp = GsonHolder.GSON.fromJson(cachedData, LessonDetailResp.class);
        } catch (Exception e) {
        }
        if(resp==null||resp.lesson==null){
            return false;
        }
        // 检查是否属于是否在计划中
        openDetail(resp, true);
        return true;
    }

    private void showLoading() {
        LoadingDialog2.show(this);
    }

    public void hideLoading() {
        LoadingDialog2.dismiss(this);
    }

    private void initUploadManager() {
        this.lessonId = getIntent().getLongExtra(EXTRA_AID, 0);
        this.needRefresh= getIntent().getBooleanExtra("needRefresh",false);
    }

    /**
     * The dialog shown here is dismissed by DetailCallback on both success and error.
     */
    private void fetchDetail() {
        showLoading();
        // 获取数据
        YogaApi.loadLessonDetail(this, this.lessonId, new DetailCallback());
    }


    /**
     * A positive u_lesson_training_plan_start_at opens MyPlanActivity, and zero or less opens
     * PlanDetailActivity. fromCache is passed through so the target knows where the data came
     * from.
     */
    private void openDetail(LessonDetailResp resp,boolean fromCache) {
        // 检查是否属于是否在计划中
        if (resp.lesson.u_lesson_training_plan_start_at > 0) {
            // 我的计划
            MyPlanActivity.start(this, lessonId, resp, fromCache);
        } else {
            // 计划详情
            PlanDetailActivity.start(this, lessonId, resp, fromCache);
        }
        // Set before finish so a launchForResult caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Inner, not static, so it can read lessonId and finish the activity.
     */
    class DetailCallback extends ApiNewCallback {
        @Override
        protected void onSuccess(String result) {
            hideLoading();
            // 缓存
            saveCache("TEMP_LESSON_PLAN_DETAIL" + lessonId,result);
            LessonDetailResp resp = GsonHolder.GSON.fromJson(result, LessonDetailResp.class);
            // No lesson means nothing is opened, yet the caller still receives RESULT_OK.
            if (resp == null || resp.lesson == null) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            openDetail(resp,false);
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            hideLoading();
            // Errors end with RESULT_CANCELED, and the cache entry stays empty from onCreate.
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
