/*
 * Picture page, a raw PageResponse subclass whose entries sit in recommendPicList.
 */
package com.lanvonia.lanvonia.bean.todaygal;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class TodayGalPicList extends PageResponse{
    public List<TodayGalPicBean> recommendPicList;
}
