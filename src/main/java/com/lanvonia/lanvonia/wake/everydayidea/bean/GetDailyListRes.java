/*
 * Paged response whose dailyItemVOS list holds DailySimpleVO items. The getter returns the stored
 * list reference itself, or null when none was set.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

/**
 * 悟点视频列表bean
 */

@Keep
public class GetDailyListRes extends PageResponse {

    /**
     * 悟点视频列表
     */
    private List<DailySimpleVO> dailyItemVOS;
    public List<DailySimpleVO> getDailyItemVOS() {
        return dailyItemVOS;
    }

    public void setDailyItemVOS(List<DailySimpleVO> dailyItemVOS) {
        this.dailyItemVOS = dailyItemVOS;
    }
}
