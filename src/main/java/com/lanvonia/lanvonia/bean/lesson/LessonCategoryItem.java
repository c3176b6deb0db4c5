/*
 * Holds one lesson category, an id and a name.
 */
package com.lanvonia.lanvonia.bean.lesson;

/**
 * 分类
 */

public class LessonCategoryItem {
    public int id;
    public String name;

    public LessonCategoryItem() {

    }

    /**
     * Sets only the name, so id stays at its default of 0.
     */
    public LessonCategoryItem(String catName) {
        this.name = catName;
    }

    public LessonCategoryItem(int id, String catName) {
        this.id = id;
        this.name = catName;
    }
}
