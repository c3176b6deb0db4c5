/*
 * Paged response whose list holds live comments as combined comment-and-homework beans, with
 * paging data inherited from PagedRespBean.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;

import java.io.Serializable;
import java.util.List;

/**
 * note : 一直播评论
 */
@Keep
public class RepsAppLive2CommentBean extends PagedRespBean implements Serializable {

    public List<AppLive2BaseCommentAndHomeworkBean> list;

}
