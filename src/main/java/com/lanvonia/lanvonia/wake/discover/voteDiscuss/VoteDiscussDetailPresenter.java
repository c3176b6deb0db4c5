/*
 * Drives the vote-discussion detail screen. It sends detail, comment-page, vote and comment
 * requests through VoteApi and is itself the callback for every one of them, so the requestType
 * field decides how each response is handled. Loading the detail always leads on to loading the
 * first comment page, whether the detail call succeeds or fails. Each new call overwrites
 * requestType, so a response is read according to the most recently started request.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.api.VoteApi;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentLIst;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentResult;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussDetail;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteOptionBean;
import com.lanvonia.lanvonia.events.VoteDiscussEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

import de.greenrobot.event.EventBus;

public class VoteDiscussDetailPresenter extends ApiNewCallback {
    private VoteDiscussDetailAct activity;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * Next comment page to request. loadComments resets it to 1 and each successful page adds one,
     * so after page 1 arrives loadMoreComments asks for page 2.
     */
    private int page = 1;
    /**
     * Selects the response branch: 0 for the initial detail, 1 for a comment page, 2 for a detail
     * refresh, 3 for a vote and 4 for a new comment.
     */
    private int requestType;
    private int detailId;

    public VoteDiscussDetailPresenter(VoteDiscussDetailAct activity, RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Must be set before any request, since every VoteApi call passes this id.
     */
    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    /**
     * 加载第一页评论
     */
    public void loadComments() {
        requestComments(1);
    }

    public void loadMoreComments() {
        requestComments(page);
    }

    private void requestComments(int current) {
        page = current;
        requestType = 1;
        VoteApi.loadVoteReplies(detailId, current, activity, this);
    }

    /**
     * 加载主贴详情，加载完成后会调用 loadComments()
     */
    public void loadDetail() {
        requestType = 0;
        VoteApi.loadVoteDetail(detailId, activity, this);
    }

    /**
     * Unlike loadDetail, a successful refresh does not reload comments; it rebinds the detail and
     * posts a VoteDiscussEvent so the list screen can sync its vote state.
     */
    private void refreshDetail() {
        requestType = 2;
        VoteApi.loadVoteDetail(detailId, activity, this);
    }

    public void vote(VoteOptionBean option) {
        requestType = 3;
        VoteApi.submitVoteOption(detailId, option, activity, this);
    }

    public void comment(int replyId, int replySubId, String content) {
        activity.showCancelableLoading();
        requestType = 4;
        VoteApi.submitVoteComment(detailId, replyId, replySubId, content, activity, this);
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // A failed detail load still loads the comments, so that failure does not leave the
        // comment list empty.
        if (requestType == 0) {
            loadComments();
        } else if (requestType == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // For comment requests this also ends the activity's load-more state, on top of the
        // success or error handling.
        if (requestType == 1) {
            activity.finishLoadMore();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSuccess(String json) {
        if (requestType == 0) {
            VoteDiscussDetail voteDiscussDetail = GsonHolder.GSON.fromJson(json, VoteDiscussDetail.class);
            activity.bindDetail(voteDiscussDetail.voteVo);
            loadComments();
        } else if (requestType == 1) {
            refreshLayout.setRefreshing(false);
            VoteCommentLIst lIst = GsonHolder.GSON.fromJson(json, VoteCommentLIst.class);
            activity.bindComments(lIst);
            // Advanced only on success, so a failed load-more retries the same page.
            page++;
        } else if (requestType == 2) {
            activity.dismissLoading();
            VoteDiscussDetail voteDiscussDetail = GsonHolder.GSON.fromJson(json, VoteDiscussDetail.class);
            activity.bindDetail(voteDiscussDetail.voteVo);

            EventBus.getDefault().post(new VoteDiscussEvent(voteDiscussDetail.voteVo));
        } else if (requestType == 3) {
            // The vote response body is not parsed; the activity updates its count locally.
            activity.updateVoteCount();
        } else if (requestType == 4) {
            activity.dismissLoading();
            VoteCommentResult voteCommentResult = GsonHolder.GSON.fromJson(json, VoteCommentResult.class);
            activity.onCommentResult(voteCommentResult);
        }
    }
}
