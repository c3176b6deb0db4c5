package com.lanvonia.lanvonia.bean;

import java.io.Serializable;

/**
 * Paging fields shared by the list replies: the current page (from 1), the page count, the page
 * size and the total number of items.
 */
public class PagedRespBean implements Serializable {
    public int current;
    public int pages;
    public int size;
    public int total;

    public boolean isFirstPage() {
        return current == 1;
    }

    public boolean hasMore() {
        return current < pages;
    }
}
