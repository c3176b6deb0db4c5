/*
 * One row of a topic page's grid: a lesson, the header above the publishes, or a single publish.
 * type drives both the adapter's view type and the number of grid spans the row takes.
 */
package com.lanvonia.lanvonia.wake.subject.entity;

import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.publish.PublishBean;

@Keep
public class SubjectUnionEntity implements BaseQuickAdapter.SpanSizeLookup, MultiItemEntity {

    public static final int TYPE_LESSON = 1;
    public static final int TYPE_PUBLISH = 3;
    public static final int TYPE_PUBLISH_HEADER = 2;

    public PublishBean publish;
    public int type;
    public AppLesson lesson;

    //for API
    public SubjectUnionEntity(AppLesson lesson) {
        this.lesson = lesson;
        this.type = TYPE_LESSON;
    }

    //for API
    public SubjectUnionEntity(PublishBean publish) {
        this.publish = publish;
        this.type = TYPE_PUBLISH;
    }

    //for ui view
    private SubjectUnionEntity() {

    }

    public static SubjectUnionEntity newTypePublishHeader() {
        // The private constructor leaves lesson and publish null, so a header row carries only its
        // type.
        SubjectUnionEntity header = new SubjectUnionEntity();
        header.type = TYPE_PUBLISH_HEADER;
        return header;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Lessons and the header fill two spans and each publish takes one, so with a span count
        // of 2 the publishes sit two to a row. An unknown type keeps the default of 2.
        int spanSize = 2;
        switch (type) {
            case TYPE_LESSON:
            case TYPE_PUBLISH_HEADER:
                spanSize = 2;
                break;
            case TYPE_PUBLISH:
                spanSize = 1;
                break;
        }
        return spanSize;
    }
}
