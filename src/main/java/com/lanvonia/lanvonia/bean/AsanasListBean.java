/*
 * Groups the asanas list with first-level categories and second-level ones, stored as category
 * lists keyed by string.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;
import java.util.Map;

/**
 * 体式列表
 */

public class AsanasListBean {

    public List<AsanasCategoryLevel1Bean> level1_categories; //体式一级分类
    public Map<String, List<AsanasCategoryLevel1Bean>> level2_categories;   //体式二级分类
    public List<AsanasBean> asanas_list;  //体式列表
}
