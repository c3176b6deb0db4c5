/*
 * Named group of DailySimpleVO items, held as public fields name and list.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DailyLessonList {

    public String name;
    public List<DailySimpleVO> list;
}
