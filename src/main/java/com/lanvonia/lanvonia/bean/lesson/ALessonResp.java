/*
 * Paged response whose list holds AppLesson items; the paging fields come from PagedRespBean.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.PagedRespBean;

import java.util.List;

public class ALessonResp extends PagedRespBean {

    public List<AppLesson> list;

}
