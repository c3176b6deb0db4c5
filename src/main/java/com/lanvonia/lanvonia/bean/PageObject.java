/*
 * Serializable page of results of element type T, carrying the current page number, the page
 * count, the total item count and the items of that page.
 */
package com.lanvonia.lanvonia.bean;

import java.io.Serializable;
import java.util.List;

public class PageObject<T> implements Serializable {

    /**
     * 页码
     */
    public int pages;

    /**
     * 当前页
     */
    public int current;

    /**
     * 总数
     */
    public int total;

    /**
     * 列表
     */
    public List<T> list;

    /**
     * Pages count from 1 here, so a current value of 0 is not treated as the first page.
     */
    public boolean isFirstPage() {
        return getCurrent() == 1;
    }

    /**
     * True while the current page is below the page count; with pages 3, current 2 gives true and
     * current 3 gives false.
     */
    public boolean hasMore() {
        return getCurrent() < getPages();
    }

    public int getPages() {
        return pages;
    }

    /**
     * Setters return the raw PageObject type, so chained calls lose the element type T.
     */
    public PageObject setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public int getCurrent() {
        return current;
    }

    public PageObject setCurrent(int current) {
        this.current = current;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public PageObject setTotal(int total) {
        this.total = total;
        return this;
    }

    public List<T> getList() {
        return list;
    }

    public PageObject setList(List<T> list) {
        this.list = list;
        return this;
    }
}
