/*
 * Request for adding several lessons at once; it inherits the common session fields from
 * ReqCommonDto and adds a setter-only addLessonList.
 */
package com.lanvonia.lanvonia.bean.request;

import com.lanvonia.lanvonia.wake.wclassroom.bean.BacthAddLesson;

import java.util.List;

/**
 * 批量添加课程的dto
 */

public class BacthAddLessionDto extends ReqCommonDto {
    private List<BacthAddLesson> addLessonList;

    public void setAddLessonList(List<BacthAddLesson> addLessonList) {
        this.addLessonList = addLessonList;
    }
}
