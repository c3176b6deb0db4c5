/*
 * Paged response that carries DailyTipVO entries in dailyTipVOS, through a plain getter and
 * setter; the list is null until it is set.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

/**
 * 每日一悟列表
 */

@Keep
public class GetDailyTipListRes extends PageResponse {

    /**
     * 每日一悟字段
     */
    private List<DailyTipVO> dailyTipVOS;

    public List<DailyTipVO> getDailyTipVOS() {
        return dailyTipVOS;
    }

    public void setDailyTipVOS(List<DailyTipVO> dailyTipVOS) {
        this.dailyTipVOS = dailyTipVOS;
    }
}
