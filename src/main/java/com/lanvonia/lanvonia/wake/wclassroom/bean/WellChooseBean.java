/*
 * Wraps either a UnionBean or a WellChooseTopicBean as one list item. The item's type is fixed by
 * whichever constructor is used and is read back through MultiItemEntity.getItemType, so a
 * multi-type adapter can pick a layout for it.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @描述: 好课精选第一页每一屏的数据
 */
@Keep
public class WellChooseBean implements MultiItemEntity {
    public static final int TYPE_HOT_LESSON = 0;
    public static final int TYPE_TOPICS = 1;
    public static final int TYPE_RECOMMEND_LESSONS = 2;
    /**
     * Set once, in a constructor; the payload field that does not match this type stays null, so
     * readers must check the type before using a payload.
     */
    private int itemType;
    public UnionBean unionBean;
    public WellChooseTopicBean wellChooseTopicBean;

    public WellChooseBean(UnionBean unionBean){
        this.unionBean = unionBean;
        itemType = TYPE_HOT_LESSON;
    }

    public WellChooseBean(WellChooseTopicBean wellChooseTopicBean){
        this.wellChooseTopicBean = wellChooseTopicBean;
        itemType = TYPE_TOPICS;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
