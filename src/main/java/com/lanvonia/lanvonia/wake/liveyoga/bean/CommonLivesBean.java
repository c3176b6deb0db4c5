/*
 * One page of live sessions, with paging fields from PagedRespBean and the sessions in list.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PagedRespBean;

import java.util.List;

@Keep
public class CommonLivesBean extends PagedRespBean {
    public List<AppLive> list;
}
