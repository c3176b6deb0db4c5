package com.lanvonia.lanvonia.wake.subject.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.publish.PublishBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SubjectResp {
    public List<AppLessonAndLive> products;//专题关联下的产品数据
    public Subject specialSubject;//专题详情

    public List<PublishBean> newest = new ArrayList<>();
    public List<PublishBean> hottest = new ArrayList<>();


    /**
     * Adds one lesson entry per lesson product (the grid has no row for a live room, whose lesson
     * is null), then always one publish header, so the result is never empty even when products
     * is null or empty.
     */
    public List<SubjectUnionEntity> flatten() {
        List<SubjectUnionEntity> list = new ArrayList<>();
        //products
        if (products != null && !products.isEmpty()) {
            for (AppLessonAndLive item : products) {
                AppLesson lesson = item.lesson;
                if (item.isLesson()) {
                    list.add(new SubjectUnionEntity(lesson));
                }
            }
        }
        list.add(SubjectUnionEntity.newTypePublishHeader());

        return list;
    }

    /**
     * Wraps at most the first 8 entries in source order. For example, 12 gives 8 and 5 gives 5.
     * src must not be null.
     */
    private List<SubjectUnionEntity> getAtMost8(List<PublishBean> src) {
        List<SubjectUnionEntity> ret = new ArrayList<>();
        List<PublishBean> atMost8 = src.size() > 8 ? src.subList(0, 8) : src;
        for (PublishBean publishBean : atMost8) {
            ret.add(new SubjectUnionEntity(publishBean));
        }
        return ret;
    }

    public List<SubjectUnionEntity> getHottestAtMost8() {
        return getAtMost8(hottest);
    }

    public List<SubjectUnionEntity> getNewestAtMost8() {
        return getAtMost8(newest);
    }
}
