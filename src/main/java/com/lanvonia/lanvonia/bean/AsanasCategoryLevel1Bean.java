/*
 * A category entry: a long id paired with its display name.
 */
package com.lanvonia.lanvonia.bean;

/**
 * 体式的一级分类
 */

public class AsanasCategoryLevel1Bean {
    public long id;  //分类ID
    public String asanas_category_name;  //分类名称

}
