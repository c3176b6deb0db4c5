/*
 * Issues every network call of the daily-idea detail screen through one callback object and hands
 * each result back to the owning activity. Each request method first stores a numeric requestType
 * (0 to 7) and any values the reply will need, then calls EverydayIdeaApi or YogaApi with this
 * object as the callback. onSuccess, onAfter and onError branch on whatever requestType holds when
 * they run, so that field is state shared by all calls made on one instance. Some request methods
 * show a loading indicator, which is dismissed in the matching success branch or in onError.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

/** 一日一念详情界面请求封装 */
public class ClassDetailRequest extends ApiNewCallback {

    /**
     * Receives every result and UI update, and is passed as the context argument to most of the
     * API calls.
     */
    private EveryDayIdeaClassDetailActivity activity;
    /**
     * Selects the branch in the callbacks: 0 daily list, 1 detail, 2 and 3 play URL, 4 comment
     * list, 5 submit, 6 the call answered by onCommentDeleted, 7 report.
     */
    private int requestType  = 0;
    /**
     * Copy of showComment's isReply, handed back unchanged to onCommentDeleted.
     */
    private boolean highlight;
    /**
     * Holds requestPlayUrl's reasonId or showComment's parentId, whichever method ran last; both
     * success branches read it back.
     */
    private int reasonId;
    /**
     * The comment passed to showComment, returned as-is to onCommentDeleted when that request
     * succeeds.
     */
    private UserCommentVO targetComment;

    public ClassDetailRequest(EveryDayIdeaClassDetailActivity activity) {
        this.activity = activity;
    }

    /** 加载目录列表 */
    public void loadDailyList(int page) {
        requestType = 0;
        // Requests the given page with a fixed page size of 365 entries.
        EverydayIdeaApi.loadPagedList(page, 365, activity, this);
    }

    /** 加载详情 */
    public void loadDetail(boolean isScroll) {
        // A scroll-triggered reload skips the loading indicator so the list is not covered while
        // scrolling.
        if (!isScroll) activity.showLoading(null);
        requestType = 1;
        EverydayIdeaApi.postRequest(this, this);
    }

    /** 播放url */
    public void requestPlayUrl(String promoCode, String lesLessonId, int resolution, int reasonId) {
        requestType = 2;
        // Stored so onSuccess can pass the caller's reasonId to onQualitySelected next to the
        // playReasonId from the server.
        this.reasonId = reasonId;
        YogaApi.reportVideoPlay(promoCode, lesLessonId, resolution, activity, this);
    }

    /** 播放url */
    public void requestPlayUrlSimple(String promoCode, String lesLessonId, int resolution) {
        // Same request as type 2, but the reply goes to playVideoUrl, no reasonId is stored, and
        // onAfter and onError also call showTipList(null) for this type.
        requestType = 3;
        YogaApi.reportVideoPlay(promoCode, lesLessonId, resolution, activity, this);
    }

    /** 加载列表 */
    public void loadCommentList(int page, int pageSize) {
        requestType = 4;
        EverydayIdeaApi.loadPagedListByType(page, pageSize, activity, this);
    }

    public void submitComment(int userId, int commentId, int parentId, String content) {
        requestType = 5;
        activity.showLoading(null);
        EverydayIdeaApi.sendComment(1, userId, commentId, parentId, content, activity, this);
    }

    public void showComment(UserCommentVO comment, int fromUserId, boolean isReply, int parentId) {
        // Sends EverydayIdeaApi.deleteComment with fromUserId; on success the saved comment,
        // isReply flag and parentId are passed to onCommentDeleted.
        requestType = 6;
        targetComment = comment;
        highlight = isReply;
        reasonId = parentId;
        activity.showLoading(null);
        EverydayIdeaApi.deleteComment(fromUserId, activity, this);
    }

    public void reportComment(UserCommentVO pinglunVo, int reportType) {
        requestType = 7;
        activity.showLoading(null);
        // pinglunVo must be non-null, because its id is read before the request is sent.
        EverydayIdeaApi.reportComment(pinglunVo.getId(), reportType, activity, this);
    }

    @Override
    protected void onSuccess(String response) {
        // The branch taken depends on the requestType set by the most recently called request
        // method.
        if (requestType == 0) {
            activity.showDailyList(response);
        } else if (requestType == 1) {
            activity.showDailyInfo(response);
        } else if (requestType == 2) { // 播放url
            // Both url and playReasonId are read from the top level of the JSON response.
            String url = JsonUtils.getStringFromJson(response, "url");
            int integerFromJson = JsonUtils.optIntFromJson(response, "playReasonId");
            activity.onQualitySelected(url, integerFromJson, reasonId);
        } else if (requestType == 3) { // 播放url
            String url = JsonUtils.getStringFromJson(response, "url");
            int integerFromJson = JsonUtils.optIntFromJson(response, "playReasonId");
            activity.playVideoUrl(url, integerFromJson);
        } else if (requestType == 4) { // 评论列表
            activity.showTipList(response);
        } else if (requestType == 5) { // 提交评论
            activity.dismissLoading();
            activity.onCommentAdded(response);
        } else if (requestType == 6) { // 删除评论
            activity.dismissLoading();
            activity.onCommentDeleted(targetComment, highlight, reasonId);
        } else if (requestType == 7) { // 举报评论
            activity.dismissLoading();
            activity.showToast("举报成功！");
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // After a type-3 request finishes, the tips list is refreshed by calling showTipList with
        // null.
        if (requestType == 3) {
            activity.showTipList(null);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // Dismisses the loading indicator for every request type, including those that never
        // showed it.
        activity.dismissLoading();
        if (requestType == 3) {
            activity.showTipList(null);
        }
    }

}
