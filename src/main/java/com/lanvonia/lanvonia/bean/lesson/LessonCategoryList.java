/*
 * Response carrying the list of lesson categories in category2List, on top of the common
 * BaseResponse fields.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

/**
 * 所有分类列表
 */

public class LessonCategoryList extends BaseResponse {
    public List<LessonCategoryItem> category2List;
}
