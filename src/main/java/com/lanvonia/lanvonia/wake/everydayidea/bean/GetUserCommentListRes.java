/*
 * Paged response holding UserCommentVO entries. Its accessors are named getUserCommentVOS and
 * setUserCommentVOS, although the field is called commentVOS.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

/**
 * 用户评论列表
 */

@Keep
public class GetUserCommentListRes extends PageResponse {

    /**
     * 用户评论列表　集合
     */
    private List<UserCommentVO> commentVOS;

    /**
     * Returns the field reference itself, null if never set.
     */
    public List<UserCommentVO> getUserCommentVOS() {
        return commentVOS;
    }

    public void setUserCommentVOS(List<UserCommentVO> commentVOS) {
        this.commentVOS = commentVOS;
    }
}
