/*
 * Comment page response that extends PageResponse with AppLessonComment and adds its own public
 * rows list; @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanvonia.lanvonia.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommentResp extends PageResponse<AppLessonComment> implements Serializable {

    public List<AppLessonComment> rows;

}
