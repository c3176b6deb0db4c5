/*
 * Top-level expandable row whose TestChildItem children are kept by the AbstractExpandableItem
 * base. It stores a title, a subtitle and one boolean, which the accessors expose as "answered".
 */
package com.lanvonia.lanvonia.wake.mine.test.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestGroupItem extends AbstractExpandableItem<TestChildItem> implements MultiItemEntity {
    public String title;
    public String subtitle;
    public boolean expanded;

    public TestGroupItem( String title, boolean expanded) {
        this.title = title;
        this.expanded = expanded;
        // The subtitle starts empty rather than null, so getSubtitle can be shown without a null
        // check.
        this.subtitle = "";

    }
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the same field the constructor fills from its expanded argument, so expanded and
     * answered are one stored value; setAnswered changes both.
     */
    public boolean isAnswered() {
        return expanded;
    }

    public void setAnswered(boolean answered) {
        this.expanded = answered;
    }

    @Override
    public int getLevel() {
        //返回0表示是一级节点
        return 0;
    }

    @Override
    public int getItemType() {
        // Must differ from TestChildItem's type 1 so group and child rows are told apart.
        return 0;
    }
}
