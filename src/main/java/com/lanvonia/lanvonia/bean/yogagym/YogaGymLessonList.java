/*
 * Paged response whose lessons arrive in lessonList.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class YogaGymLessonList extends PageResponse {
    public List<YogaGymLessonBean> lessonList;
}
