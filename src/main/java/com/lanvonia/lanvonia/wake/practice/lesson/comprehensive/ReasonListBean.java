package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import java.util.List;

/**
 * The server's list of reasons for leaving a lesson early.
 */
public class ReasonListBean {

    private List<WLessonReasonsBean> WLessonReasons;

    public List<WLessonReasonsBean> getWLessonReasons() {
        return WLessonReasons;
    }

    public void setWLessonReasons(List<WLessonReasonsBean> WLessonReasons) {
        this.WLessonReasons = WLessonReasons;
    }
}
