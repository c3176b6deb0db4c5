/*
 * Wraps either an intro picture or a lesson as one list row; each constructor stores its argument
 * and fixes the item type, leaving the other field null.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 训练营列表的条目
 */
@Keep
public class TrainningClubItem implements MultiItemEntity {
    /**
     * These values must match the types registered in TrainningClubAdapter's constructor.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_LESSON = 1;

    public TrainningClubItem(TrainningClubLesson lesson) {
        this.lesson = lesson;
        this.itemType = TYPE_LESSON;
    }

    public TrainningClubItem(TrainningClubIntroPicBean trainningPic) {
        this.trainningPic = trainningPic;
        this.itemType = TYPE_PIC;
    }

    // 当前条目的view类型
    private int itemType;

    public TrainningClubIntroPicBean trainningPic;
    public TrainningClubLesson lesson;
    // 实现了MultiItem的方法
    @Override
    public int getItemType() {
        return itemType;
    }
}
