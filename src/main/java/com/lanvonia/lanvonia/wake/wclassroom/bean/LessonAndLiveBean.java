/*
 * Wraps either an AppLesson or an AppLive as one multi-type list item. The constructor used fixes
 * itemType, and only the matching field is set while the other stays null.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

@Keep
public class LessonAndLiveBean implements MultiItemEntity {

    /**
     * getItemType returns one of these values, and a multi-type adapter maps each value to its row
     * layout.
     */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_LESSON = 0;

    private int itemType;
    public AppLive live;
    public AppLesson lesson;

    public LessonAndLiveBean(AppLesson lesson) {
        this.lesson = lesson;
        this.itemType = TYPE_LESSON;
    }

    public LessonAndLiveBean(AppLive live) {
        this.live = live;
        this.itemType = TYPE_LIVE;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
