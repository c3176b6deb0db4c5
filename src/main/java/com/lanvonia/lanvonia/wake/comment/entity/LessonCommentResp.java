/*
 * Lesson comment response carrying the lesson and one page of its comments; transform converts
 * each page entry with its own transform into CommonComment, keeping page order.
 */
package com.lanvonia.lanvonia.wake.comment.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.vo.Mapper;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LessonCommentResp implements Mapper<List<CommonComment>> {

    public AppLesson lesson;

    public PageObject<AppLessonComment> comments;

    @Override
    public List<CommonComment> transform() {
        List<CommonComment> comments = new ArrayList<>();
        // A null page, null list or empty list yields an empty list, never null; the local list
        // shadows the field, hence this.comments.
        if (this.comments != null && this.comments.list != null && !this.comments.list.isEmpty()) {
            for (AppLessonComment comment : this.comments.list) {
                comments.add(comment.transform());
            }
        }
        return comments;
    }
}
