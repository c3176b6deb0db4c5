/*
 * A category node whose wCategoryVoList holds child nodes of the same type, forming a tree, with
 * pid and level stored beside id and name.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 分类bean
 */
@Keep
public class CategoryItem {
    public List<CategoryItem> wCategoryVoList;
    public long id;
    public String name;
    public long pid;
    public int level;

}
