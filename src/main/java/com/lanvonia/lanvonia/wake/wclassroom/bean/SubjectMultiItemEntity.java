/*
 * Wraps a SubjectBean as a multi-type list item. Its type is either the bean's style or a value
 * the caller passes, and a SubjectTypeBean can be derived from it.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class SubjectMultiItemEntity implements MultiItemEntity {
    private int itemType;
    public SubjectBean subjectBean;

    public SubjectMultiItemEntity(SubjectBean subjectBean) {
        this.subjectBean = subjectBean;
        // This line reads style directly, so a null subjectBean throws NullPointerException here.
        // The two-argument constructor sets the type without reading style.
        this.itemType = subjectBean.style;
    }

    public SubjectMultiItemEntity(int itemType, SubjectBean subjectBean) {
        this.itemType = itemType;
        this.subjectBean = subjectBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public  SubjectTypeBean getSubjectType(){
        // Returns null when no bean is held, which only the two-argument constructor allows.
        // Otherwise it returns a new SubjectTypeBean with five copied fields.
        if(subjectBean == null) return null;
        SubjectTypeBean subjectTypeBean = new SubjectTypeBean();
        subjectTypeBean.id = subjectBean.id;
        subjectTypeBean.name = subjectBean.name;
        subjectTypeBean.categoryId = subjectBean.categoryId;
        subjectTypeBean.nameType = subjectBean.nameType;
        subjectTypeBean.bgImg2 = subjectBean.bgImg2;
        return subjectTypeBean;
    }

}
