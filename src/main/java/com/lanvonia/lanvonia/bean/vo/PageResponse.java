/*
 * Paging metadata on top of the base response; list responses extend it to add their item field,
 * and setters return this for chaining.
 */
package com.lanvonia.lanvonia.bean.vo;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.BaseResponse;

@Keep
public class PageResponse<T> extends BaseResponse {
    public int pages;

    public int pageNum;
    public int pageSize;
    public int total;

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    /**
     * pageNum 2 with pages 3 gives true; 3 with 3 gives false.
     */
    public boolean hasMore() {
        return pageNum < pages;
    }

    public int getPages() {
        return pages;
    }

    public PageResponse setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public int getCurrent() {
        return pageNum;
    }

    /**
     * The current page is stored in pageNum.
     */
    public PageResponse setCurrent(int current) {
        this.pageNum = current;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public PageResponse setTotal(int total) {
        this.total = total;
        return this;
    }
}
