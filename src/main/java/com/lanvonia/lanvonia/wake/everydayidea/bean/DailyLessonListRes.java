/*
 * BaseResponse subtype that adds a list of named DailyLessonList groups of DailySimpleVO items.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

@Keep
public class DailyLessonListRes extends BaseResponse {
   public List<DailyLessonList> list;
}
