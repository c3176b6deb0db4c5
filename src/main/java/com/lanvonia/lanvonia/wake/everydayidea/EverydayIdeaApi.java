/*
 * Static request helpers for daily items, tips, comments and files. Each one starts from
 * RequestParams.defaultParams(), adds its own fields as strings and turns the map into a JSON body
 * through RequestParams.signAndSerialize. It then posts that body with a JSON content type to one
 * ApiEndpoints URL, attaches the caller's tag and hands the reply to the callback through execute.
 */
package com.lanvonia.lanvonia.wake.everydayidea;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class EverydayIdeaApi {

    public static void postRequest(Object tag, HttpCallback callback) {
        // Sends only the default parameters, to dailyInfoUrl.
        Map<String, String> params = RequestParams.defaultParams();
        // The JSON string is fixed at this call, so every field must be in params beforehand;
        // anything put afterwards is not sent.
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.dailyInfoUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void loadPagedList(int pageNum, int pageSize, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // "" + pageNum turns the int into its decimal text, so 2 becomes "2"; every number goes
        // out as a string.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.dailyItemListUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void loadPagedListByType(int pageNum, int pageSize, Object tag, HttpCallback callback) {
        // Takes no type argument and sends the same pageNum and pageSize as loadPagedList, only to
        // dailyTipListUrl.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.dailyTipListUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 根据来源id获取评论列表
     *
     * @param sourceType 评论来源
     * @param sourceId   来源id
     * @param pageNum    页码
     * @param pageSize   页大小
     * @param tag        tag
     * @param callback   回调
     */
    public static void loadSourceComments(int sourceType, int sourceId, int pageNum, int pageSize, Object tag, HttpCallback callback) {
        // sourceId, pageNum, pageSize and sourceType all go out as decimal strings to
        // commentListUrl.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("sourceId", "" + sourceId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("sourceType", "" + sourceType);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.commentListUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 加载评论详情
     *
     * @param:userCommentId-用户评论id
     * @param:pageNum-页码
     * @param:pageSize-页大小
     **/
    public static void loadCommentReplies(int userCommentId, int pageNum, int pageSize, Object tag, HttpCallback callback) {
        // Posts to commentDetailUrl and, unlike loadSourceComments, sends no sourceType.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.commentDetailUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 新增回复/评论
     *
     * @param: userCommentId 用户评论id
     * @param: pathType 回复状态
     * @param: sourceId 来源id
     * @param: commentContent 评论内容
     * @param: isWakeUp 是否唤醒页发布
     **/
    public static void sendComment(int pathType, int userCommentId, int sourceId, int isWakeUp, String commentContent, Object tag, HttpCallback callback) {
        // sourceType is always 1 here. sendCommentWithDto always sends 2, and sendCommentWithType
        // lets the caller choose.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        params.put("sourceId", "" + sourceId);
        params.put("isWakeUp", "" + isWakeUp);
        // commentContent is the only field put in as given rather than converted from an int.
        params.put("commentContent", commentContent);
        params.put("pathType", "" + pathType);
        params.put("sourceType", "" + 1);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.addUserCommentUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 新增回复/评论
     **/
    public static void sendCommentWithDto(SendCommentDto sendCommentDto, Object tag, HttpCallback callback) {
        // Sends the same fields as sendComment, read from the DTO and turned to text with
        // String.valueOf, so isWakeUp 1 becomes "1".
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", String.valueOf(sendCommentDto.getUserCommentId()));
        params.put("sourceId", String.valueOf(sendCommentDto.getSourceId()));
        params.put("isWakeUp", String.valueOf(sendCommentDto.getIsWakeUp()));
        params.put("commentContent", sendCommentDto.getCommentContent());
        params.put("pathType", String.valueOf(sendCommentDto.getPathType()));
        // The fixed value "2" is what separates this from sendComment, which sends "1".
        params.put("sourceType", "2");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.addUserCommentUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 新增回复/评论
     *
     * @param: userCommentId 用户评论id
     * @param: pathType 回复状态
     * @param: sourceType 评论来源
     * @param: sourceId 来源id
     * @param: commentContent 评论内容
     * @param: isWakeUp 是否唤醒页发布
     **/
    public static void sendCommentWithType(int pathType, int sourceType, int userCommentId, int sourceId, int isWakeUp, String commentContent, Object tag, HttpCallback callback) {
        // Same request as sendComment, but sourceType comes from the caller. The first five int
        // parameters are positional, so swapping pathType and sourceType still compiles but sends
        // different values.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        params.put("sourceId", "" + sourceId);
        params.put("isWakeUp", "" + isWakeUp);
        params.put("commentContent", commentContent);
        params.put("pathType", "" + pathType);
        params.put("sourceType", "" + sourceType);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.addUserCommentUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 举报评论
     *
     * @param:userCommentId 用户评论id
     * @param:reportType 举报类型
     **/
    public static void reportComment(int userCommentId, int reportType, Object tag, HttpCallback callback) {
        // Posts the comment id and the report type, both as decimal strings, to
        // addUserCommentReportUrl.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        params.put("reportType", "" + reportType);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.addUserCommentReportUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 删除评论
     *
     * @param : userCommentId 用户评论id
     **/
    public static void deleteComment(int userCommentId, Object tag, HttpCallback callback) {
        // Sends only userCommentId besides the defaults, to delUserCommentUrl.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.delUserCommentUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void queryFileByName(String fileName, Object tag, HttpCallback callback) {
        // Builds exactly the same body as deleteFileByName; the two differ only in the
        // ApiEndpoints field they post to.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("fileName", fileName);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.qiniuAccessUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void deleteFileByName(String fileName, Object tag, HttpCallback callback) {
        // Nothing is removed on the device; this method only posts fileName to its endpoint and
        // passes the reply to the callback.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("fileName", fileName);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.qiniuM3u8AccessUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void loadDailyItem(int dailyItemId,  Object tag, HttpCallback callback) {
        // Posts dailyItemId as a decimal string to addDailyItemLogUrl.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("dailyItemId", "" + dailyItemId);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.addDailyItemLogUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 获取一页评论列表，每页10条
     */
    public static void loadLatestPage(int pageNum, Object tag, HttpCallback callback) {
        // pageSize is fixed at 10, so each pageNum asks for a block of 10 and callers cannot
        // change the size.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.receiveUserCommentsUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    public static void queryUserComment(int userCommentId, Object tag, HttpCallback callback) {
        // Posts userCommentId to updateRemindCommentUrl and passes back whatever that endpoint
        // returns.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userCommentId", "" + userCommentId);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.postString()
                .url(ApiEndpoints.updateRemindCommentUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

}
