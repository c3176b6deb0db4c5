/*
 * Paged lesson response: PagedRespBean paging data plus the AppLesson list.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.util.List;

public class ALessonResp extends PagedRespBean {

    public List<AppLesson> list;

}
