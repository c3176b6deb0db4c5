/*
 * Loads one plan's lesson detail, passes the parsed result to the activity and caches the raw JSON
 * under a key built from the plan id. It also runs the comment delete, send and report requests
 * and the training-start request, and each one reports back to the same activity. The presenter is
 * itself the callback for the detail request. `loadDetail` stores `loadType` before it sends, and
 * `onAfter` reads it back to tell the activity what kind of refresh finished. The other requests
 * use their own anonymous callbacks, so they never touch `loadType`.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.practice.plan.time.view.PlanLoadingView;

import java.util.HashMap;
import java.util.Map;

public class PlanDetailPresenter extends ApiNewCallback {
    /**
     * Written by `loadDetail` and read in `onAfter`. Only the value 1, which `reload` passes,
     * makes `onRefreshComplete` receive true.
     */
    private int loadType;
    PlanDetailActivity activity;
    private long planId;

    public PlanDetailPresenter(PlanDetailActivity activity, long planId) {
        this.activity = activity;
        this.planId = planId;
    }

    public void loadDetail(int loadType) {
        this.loadType = loadType;
        YogaApi.loadLessonDetail(activity, planId, this);
    }

    @Override
    protected void onSuccess(String response) {
        Map<String, String> map=new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("课程ID",String.valueOf(planId));

        // `showLesson` drops a null response or one without a lesson. The raw string is still
        // cached below whenever the activity is non-null.
        final LessonDetailResp lessonDetailResp = GsonHolder.GSON.fromJson(response, LessonDetailResp.class);
        showLesson(lessonDetailResp);

        // The field is read once into a local, so the null check and the later call use the same
        // reference.
        final PlanDetailActivity a0 = activity;
        if (a0 == null) {
            return;
        }
        // The key is the fixed prefix plus the plan id: plan 42 is cached under
        // "TEMP_LESSON_PLAN_DETAIL42".
        a0.cacheString("TEMP_LESSON_PLAN_DETAIL" + planId, response);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        final PlanDetailActivity a0 = activity;
        if (a0 != null) {
            a0.onRefreshComplete(loadType == 1);
        }
    }

    /**
     * Shared guard for fresh and externally supplied responses. Nothing reaches the activity
     * unless the activity, the response and its lesson are all non-null.
     */
    private void showLesson(final LessonDetailResp resp) {
        final PlanDetailActivity a0 = activity;
        if (a0 == null || resp == null || resp.lesson == null) {
            return;
        }

        a0.setLessonDetail(resp);
    }

    /**
     * Lets a caller that already holds a response push it through the same null checks as a
     * network load.
     */
    public void updateLesson(final LessonDetailResp resp) {
        showLesson(resp);
    }

    public void reload() {
        loadDetail(1);
    }

    /**
     * The first int is sent to the delete request. The second (`postion`) is only handed back to
     * the activity with the comment once the delete succeeds.
     */
    public void updateComment(final UserCommentVO comment, int position, final int postion) {
        EverydayIdeaApi.deleteComment(position,activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                activity.onCommentDeleted(comment, postion);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }
    public void sendComment(final SendCommentDto dto) {
        // The dialog is shown before the request. It is dismissed on success before parsing, and
        // on error after the base error handling.
        LoadingDialog2.show(activity);
        EverydayIdeaApi.sendCommentWithDto(dto, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                LoadingDialog2.dismiss(activity);
                final AddCommentBean addCommentBean = GsonHolder.GSON.fromJson(response, AddCommentBean.class);
                activity.onCommentAdded(addCommentBean);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(activity);
            }
        });
    }

    public void reportComment(final UserCommentVO comment, int reason) {
        // The report sends only the comment id and the reason code. Success just shows a toast.
        EverydayIdeaApi.reportComment(comment.getId(), reason, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                activity.showToast("举报成功！");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public void setStartTime(final long lessonId, final PlanLoadingView loadingView) {
        // Whole seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000. The same value
        // is sent to the server and later given to `showPlanLoading`, so both sides agree.
        final long startTime = System.currentTimeMillis() / 1000L;
        CourseApi.postTrainStart(lessonId, startTime, activity, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                activity.showPlanLoading(startTime);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure the passed-in loading view is told directly, and the activity is not
                // called.
                loadingView.notifyFailure();
            }
        });
    }
}
