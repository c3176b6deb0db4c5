/*
 * Wraps a UserPublishVOSBean for a multi-type adapter and copies its type once, in the
 * constructor, as the row's item type. A null bean throws a NullPointerException there.
 */
package com.lanvonia.lanvonia.bean.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserPublishVOSEntity implements MultiItemEntity {

    public UserPublishVOSBean subjectBean;

    private int itemType;

    public UserPublishVOSEntity(UserPublishVOSBean subjectBean) {
        this.subjectBean = subjectBean;
        this.itemType = subjectBean.getType();

    }


    @Override
    public int getItemType() {
        return itemType;
    }

}
