/*
 * Sends comment requests for three kinds of content: add, reply, delete, report and list. Each
 * goes through the commonParams and encodeSignedBody path on the post() builder. The SourceType
 * value picks the endpoint constant and, in most calls, the parameter key that carries the content
 * id. sendLiveComment and addComment are thin wrappers that end in addCommentOrReply with no reply
 * fields, so every new comment and every reply is built in one method.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.CommentEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/*** 评论 接口*/
public class CommentApi {

    /**
     * In the switches below, each constant selects its own endpoint; where a content id is sent,
     * live uses the key lvi, lesson lssi and view lifi.
     */
    public enum SourceType {
        lesson, live, view
    }


    public static void sendLiveComment(long liveId, String comment,String tag, HttpCallback callback){

        addComment(SourceType.live, liveId, comment, tag, callback);
    }



    public static void addComment(SourceType type, long id, String content,Object tag, HttpCallback callback){

        // Passing replyId 0 keeps the reply keys out of the request, so the zero comment id and
        // the empty text given here are never sent.
        addCommentOrReply(type,id,content,0l,0l,"",tag,callback);
    }


    /**
     * 新增评论，replyId 不为 0 时为回复
     * ctt	String	评论内容
     * ubid	Long	回复用户ID
     * commctt	String	回复的评论的内容
     * commti	Long	回复的评论Id
     */
   public static void addCommentOrReply( SourceType type,long id,String content, long replyId, long replyCommentId, String replyComment
            ,Object tag, HttpCallback callback){
       Map<String, String> params = RequestParams.commonParams();
       String api = null;
       // The endpoint and the id key are chosen in the same case, which keeps them matched; a null
       // type makes this switch throw NullPointerException before any request is built.
       switch (type){
           case live:
               api = CommentEndpoints.liveCommentAdd;
               params.put("lvi", String.valueOf(id));
               break;
           case lesson:
               api = CommentEndpoints.lessonCommentAdd;
               params.put("lssi", String.valueOf(id));
               break;
           case view:
               api = CommentEndpoints.lifeModelCommentAdd;
               params.put("lifi",String.valueOf(id));
               break;
       }
        // String.valueOf turns a null content into the text "null" instead of leaving the key out.
        params.put("ctt", String.valueOf(content));

        // A non-zero replyId marks the call as a reply. For example, replyId 7 and replyCommentId
        // 15 add ubid 7, commti 15 and the quoted text as commctt; with replyId 0 the other two
        // arguments are ignored.
        if (replyId != 0){
            params.put("ubid", String.valueOf(replyId));
            params.put("commti", String.valueOf(replyCommentId));
            params.put("commctt", replyComment);

        }

        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(api).content(json).tag(tag).build().execute(callback);
    }

    /**
     * 删除评论
     *
     * commti	Long	评论id
     */
   public static void deleteComment( SourceType type,long id, long commentId
            ,Object tag, HttpCallback callback){
       Map<String, String> params = RequestParams.commonParams();
       String api = null;
       // Here the type only selects which delete endpoint receives the request.
       switch (type){
           case live:
               api = CommentEndpoints.liveCommentDel;

               break;
           case lesson:
               api = CommentEndpoints.lessonCommentDel;

               break;
           case view:
               api = CommentEndpoints.lifeModelCommentDel;

               break;
       }
        params.put("commti", String.valueOf(commentId));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(api).content(json).tag(tag).build().execute(callback);
    }

    /**
     * 举报评论
     *
     * reportType	Long	举报类型
     * commti	Long	评论Id
     */
   public static void reportComment( SourceType type,int reportType,long id, long commentId
            ,Object tag, HttpCallback callback){
       Map<String, String> params = RequestParams.commonParams();
       String api = null;
        switch (type){
            case live:
                api = CommentEndpoints.liveCommentReport;
                params.put("lvi",String.valueOf(id));
                break;
            case lesson:
                api = CommentEndpoints.lessonCommentReport;
                params.put("lssi",String.valueOf(id));
                break;
            case view:
                api = CommentEndpoints.lifeModelCommentReport;
                params.put("lifi",String.valueOf(id));
                break;
        }

        // reportType is sent as its decimal text next to the comment id, with no range check here.
        params.put("reportType", String.valueOf(reportType));
        params.put("commti", String.valueOf(commentId));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(api).content(json).tag(tag).build().execute(callback);
    }


    /**
     * 获取评论列表
     */
    public static void fetchComments(SourceType type,long id, int pageNum, Object tag, HttpCallback callback){
       Map<String, String> params = RequestParams.commonParams();
       String api = null;
        switch (type){
            case live:
                api = CommentEndpoints.liveCommentsGet;
                params.put("lvi",String.valueOf(id));
                break;
            case lesson:
                api = CommentEndpoints.lessonCommentsGet;
                params.put("lssi",String.valueOf(id));
                break;
            case view:
                api = CommentEndpoints.lifeModelCommentsGet;
                params.put("lifi",String.valueOf(id));
                break;
        }

        // pg carries the page number unchanged, so the caller decides where paging starts.
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(api).content(json).tag(tag).build().execute(callback);
    }



}
