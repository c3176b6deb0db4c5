/*
 * Presenter for MyPlanActivity that loads one lesson's detail and the user's member status and
 * runs comment send, delete and report requests. The presenter is itself the callback for the
 * lesson-detail request: onSuccess parses the JSON, passes it to the activity and caches the raw
 * text, then onAfter reports the finish. Member status goes to the header holder. Each comment
 * action uses its own anonymous callback that reports back to the activity.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.bean.user.LifeMemberStatus;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

import java.util.HashMap;
import java.util.Map;

public class MyPlanPresenter extends ApiNewCallback {
    private MyPlanActivity activity;
    private long lessonId;
    /**
     * Set by load so onAfter can tell a refresh apart; refresh is the only caller and passes 1.
     */
    private int loadMode;
    private MyPlanHeaderViewHolder headerHolder;

    public MyPlanPresenter(MyPlanActivity activity, long lessonId, MyPlanHeaderViewHolder headerHolder) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.headerHolder = headerHolder;
    }

    /**
     * Starts the member-status request and the lesson-detail request without waiting on either;
     * this presenter receives the detail response.
     */
    private void load(int loadMode) {
        this.loadMode = loadMode;
        loadMemberStatus();
        YogaApi.loadLessonDetail(activity, lessonId, this);
    }

    @Override
    protected void onSuccess(String response) {
        Map map = new HashMap();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("课程ID", String.valueOf(lessonId));
        // notifyDetail drops a null detail or one without a lesson, so the activity never sees an
        // empty detail.
        LessonDetailResp detailResp = GsonHolder.GSON.fromJson(response, LessonDetailResp.class);
        notifyDetail(detailResp);
        if (activity == null) {
            return;
        }
        // Raw JSON is cached even when notifyDetail skipped it; lesson 42 is stored under
        // "TEMP_LESSON_PLAN_DETAIL42".
        activity.cacheString("TEMP_LESSON_PLAN_DETAIL" + lessonId, response);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (activity != null) {
            // Passes true only when the finished load came from refresh.
            activity.onLoadFinished(loadMode == 1);
        }
    }

    private void notifyDetail(LessonDetailResp detailResp) {
        if (activity == null)
            return;
        if (detailResp == null || detailResp.lesson == null)
            return;
        activity.setLessonDetail(detailResp);
    }

    /**
     * Lets a caller push a detail it already holds through the same null checks.
     */
    public void showDetail(LessonDetailResp detailResp) {
        notifyDetail(detailResp);
    }

    // load mode 1 marks a refresh
    public void refresh() {
        load(1);
    }

    public void sendComment(SendCommentDto sendCommentDto) {
        // The dialog is dismissed on both success and error, so it cannot stay open after the
        // request ends.
        LoadingDialog2.show(activity);
        EverydayIdeaApi.sendCommentWithDto(sendCommentDto, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                LoadingDialog2.dismiss(activity);
                AddCommentBean addCommentBean = GsonHolder.GSON.fromJson(response, AddCommentBean.class);
                activity.onCommentSent(addCommentBean);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(activity);
            }
        });
    }

    public void deleteComment(UserCommentVO comment, int commentId, int position) {
        // Only commentId goes to the server; comment and position are handed back so the activity
        // can remove the right row.
        EverydayIdeaApi.deleteComment(commentId, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                activity.onCommentDeleted(comment, position);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public void reportComment(UserCommentVO comment, int type) {
        // The toast shows only on success; errors go to the base callback.
        EverydayIdeaApi.reportComment(comment.getId(), type, activity, new ApiNewCallback() {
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

    //加载会员状态
    public void loadMemberStatus() {
        // Logged-out users get no request, so the header keeps whatever status it already had.
        if (!UserSession.isLoggedIn())
            return;
        MiscApi.postCdJson(activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                LifeMemberStatus status = GsonHolder.GSON.fromJson(response, LifeMemberStatus.class);
                headerHolder.setLifeMemberStatus(status);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

}
