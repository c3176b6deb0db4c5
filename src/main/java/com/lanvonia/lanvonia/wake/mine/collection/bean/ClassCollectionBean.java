/*
 * Holds a page of collected lessons. It adds to PageResponse a list of wrappers, and each wrapper
 * carries one LessonVOBean.
 */
package com.lanvonia.lanvonia.wake.mine.collection.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class ClassCollectionBean extends PageResponse {

    /**
     * Null until set, and the getter hands back this same list rather than a copy.
     */
    private List<GetUserCollectionLessonVOSBean> getUserCollectionLessonVOS;




    public List<GetUserCollectionLessonVOSBean> getGetUserCollectionLessonVOS() {
        return getUserCollectionLessonVOS;
    }

    public void setGetUserCollectionLessonVOS(List<GetUserCollectionLessonVOSBean> getUserCollectionLessonVOS) {
        this.getUserCollectionLessonVOS = getUserCollectionLessonVOS;
    }

}
