/*
 * Defines comment endpoints for three content kinds: lessons, live sessions and life models. Each
 * kind has get, delete, add and report URLs. Every URL is a static final string built once when
 * the class is initialized, from ApiEndpoints2.baseUrl and ApiConstants.apiVersion.
 */
package com.lanvonia.lanvonia.config;

/**
 * Each kind repeats the same four method suffixes, so adding a kind means adding four constants
 * that follow the same pattern.
 */
public class CommentApi {
    /**
     * Each URL is baseUrl plus the method name plus "&v=648", e.g.
     * "...lanvonia.app.lesson.comments.get&v=648". Changing apiVersion changes every URL here.
     */
    public static final String lessonCommentsGet = ApiEndpoints2.baseUrl + "lanvonia.app.lesson.comments.get&v=" + ApiConstants.apiVersion;
    public static final String lessonCommentDel = ApiEndpoints2.baseUrl + "lanvonia.app.lesson.comment.del&v=" + ApiConstants.apiVersion;
    public static final String lessonCommentAdd = ApiEndpoints2.baseUrl + "lanvonia.app.lesson.comment.add&v=" + ApiConstants.apiVersion;
    /**
     * Report endpoints for every kind use the "report2" method name, not "report".
     */
    public static final String lessonCommentReport = ApiEndpoints2.baseUrl + "lanvonia.app.lesson.comment.report2&v=" + ApiConstants.apiVersion;
    /**
     * Live endpoints sit under the "live2" namespace, while the other kinds use their plain names.
     */
    public static final String liveCommentsGet = ApiEndpoints2.baseUrl + "lanvonia.app.live2.comments.get&v=" + ApiConstants.apiVersion;
    public static final String liveCommentDel = ApiEndpoints2.baseUrl + "lanvonia.app.live2.comment.del&v=" + ApiConstants.apiVersion;
    public static final String liveCommentAdd = ApiEndpoints2.baseUrl + "lanvonia.app.live2.comment.add&v=" + ApiConstants.apiVersion;
    public static final String liveCommentReport = ApiEndpoints2.baseUrl + "lanvonia.app.live2.comment.report2&v=" + ApiConstants.apiVersion;
    public static final String lifeModelCommentsGet = ApiEndpoints2.baseUrl + "lanvonia.app.lifemodel.comments.get&v=" + ApiConstants.apiVersion;
    public static final String lifeModelCommentDel = ApiEndpoints2.baseUrl + "lanvonia.app.lifemodel.comment.del&v=" + ApiConstants.apiVersion;
    public static final String lifeModelCommentAdd = ApiEndpoints2.baseUrl + "lanvonia.app.lifemodel.comment.add&v=" + ApiConstants.apiVersion;
    public static final String lifeModelCommentReport = ApiEndpoints2.baseUrl + "lanvonia.app.lifemodel.comment.report2&v=" + ApiConstants.apiVersion;

}
