/*
 * Second-level row of a two-level list: it holds a title, a position index and checked/expanded
 * flags. It reports item type 1, so the adapter can tell it apart from TestGroupItem, which
 * reports 0.
 */
package com.lanvonia.lanvonia.wake.mine.test.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestChildItem implements MultiItemEntity {
    public String title;
    public int index;
    public boolean checked;
    public boolean expanded;//标记是否是展开的

    /**
     * Both flags always start false. Only index has a setter, though the public fields can also be
     * written directly.
     */
    public TestChildItem(String title,int index) {
        this.title = title;
        this.index = index;
        checked = false;
        expanded = false;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        // Must stay different from TestGroupItem's type 0, or the two rows can no longer be told
        // apart.
        return 1;
    }
}
