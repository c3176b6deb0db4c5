/*
 * Drives the vote discussion screens: paged vote lists, vote details, paged comment lists, casting
 * a vote, posting a comment and loading a banner slot. Every method builds its request the same
 * way: it puts its fields into the default parameter map, signs and serializes the map with
 * signAndSerialize, and sends it through the head() builder with a JSON content type. The body
 * argument is only the request tag. Numeric ids and page numbers are sent as decimal strings.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.bean.voteDiscuss.VoteOptionBean;
import com.lanvonia.lanvonia.config.JsonApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 投票讨论区接口
 */
public class VoteApi {

    /**
     * 获取投票列表分页。
     *
     * @param pageNum  页码
     * @param body     请求标签
     * @param callback 网络结果回调
     */
    public static void loadVotePage(int pageNum, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at the string 10, here and in loadVoteReplies, so both lists page in
        // steps of ten. pageNum is sent as given, with no check for zero or negative values.
        map.put("pageSize", "10");
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.voteListUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /**
     * 获取投票详情。
     *
     * @param voteId   投票 id
     * @param body     请求标签
     * @param callback 网络结果回调
     */
    public static void loadVoteDetail(int voteId, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        // The vote id goes under the plain key id here, while the vote and comment submissions
        // send the same value under voteId.
        map.put("id", String.valueOf(voteId));
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.voteDetailUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /**
     * 获取用户评论列表。
     *
     * @param voteId   投票 id
     * @param pageNum  页码
     * @param body     请求标签
     * @param callback 网络结果回调
     */
    public static void loadVoteReplies(int voteId, int pageNum, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("id", String.valueOf(voteId));
        map.put("pageNum", String.valueOf(pageNum));
        // Uses the same id key as loadVoteDetail plus the paging keys; for example, vote 7 page 2
        // sends id="7", pageNum="2" and pageSize="10".
        map.put("pageSize", "10");
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.voteUserCommentListUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /**
     * 提交投票。
     *
     * @param voteId       投票 id
     * @param option       选项
     * @param body         请求标签
     * @param callback     网络结果回调
     */
    public static void submitVoteOption(int voteId,
                                       VoteOptionBean option,
                                       Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("voteId", String.valueOf(voteId));
        // Only the option's key and name are sent. option must not be null, or reading option.key
        // throws NullPointerException before signing.
        map.put("voteKey", option.key);
        map.put("voteName", option.name);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.voteOperationUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /**
     * 提交评论。
     *
     * @param voteId        投票 id
     * @param replyUserId   被评论用户 id
     * @param commentId     被评论评论 id
     * @param commentContent 评论内容
     * @param body         请求标签
     * @param callback     网络结果回调
     */
    public static void submitVoteComment(int voteId,
                                        int replyUserId,
                                        int commentId,
                                        String commentContent,
                                        Object body,
                                        HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("voteId", String.valueOf(voteId));
        // All three ids are always sent as decimal text, zero included, so a replyUserId of 0
        // becomes "0" rather than being omitted.
        map.put("replyUserId", String.valueOf(replyUserId));
        map.put("commentId", String.valueOf(commentId));
        map.put("commentContent", commentContent);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.voteUserCommentUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /**
     * 获取广告位数据（position 3，positionPageIndex 13）。
     */
    public static void loadVotePosition(Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        // Both slot values are fixed constants, so this call always requests the same position and
        // page index.
        map.put("position", String.valueOf(3));
        map.put("positionPageIndex", String.valueOf(13));
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.positionBannerUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }
}
