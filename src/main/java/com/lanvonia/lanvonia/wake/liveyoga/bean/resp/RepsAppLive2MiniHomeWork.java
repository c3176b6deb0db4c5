/*
 * Paged response whose list holds mini-homework entries, using the same combined bean as comments,
 * with paging data inherited from PagedRespBean.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;

import java.io.Serializable;
import java.util.List;

/**
 * note : 一直播的小作业
 */
@Keep
public class RepsAppLive2MiniHomeWork extends PagedRespBean implements Serializable {

    public List<AppLive2BaseCommentAndHomeworkBean> list;

}
