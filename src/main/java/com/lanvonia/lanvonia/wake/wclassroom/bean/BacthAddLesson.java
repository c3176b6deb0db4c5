/*
 * Pairs a lesson id with its category code, both set by the constructor, with no check on either
 * value.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

@Keep
public class BacthAddLesson {

    public long lessionId;
    public int lessonCategory;

    public BacthAddLesson(long lessionId, int lessonCategory) {
        this.lessionId = lessionId;
        this.lessonCategory = lessonCategory;
    }
}
