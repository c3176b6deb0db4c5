/*
 * Wraps a single LessonVOBean as one entry of ClassCollectionBean's list; the lesson stays null
 * until set.
 */
package com.lanvonia.lanvonia.wake.mine.collection.bean;

import android.support.annotation.Keep;

@Keep
public class GetUserCollectionLessonVOSBean {

    private LessonVOBean lessonVO;

    public LessonVOBean getLessonVO() {
        return lessonVO;
    }

    public void setLessonVO(LessonVOBean lessonVO) {
        this.lessonVO = lessonVO;
    }

}
