/*
 * Extends BaseResponse with four int practice totals counting minutes, days and lessons.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class UserPracticeData extends BaseResponse {
    public int totalMinutes;
    public int monthTotalMinutes;
    public int totalDay;
    public int totalLessonCount;
}
