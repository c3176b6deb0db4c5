/*
 * Holds paging, sorting, keyword, date-range, type and status values for a list request, starting
 * at page 1 with 10 rows per page.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

public class PageParams {
    public int pageNum = 1;

    public int pageSize = 10;

    // 排序字段
    public String sortBy;

    public String sortOrder;

    public String keyword;

    public String startDate;

    public String endDate;

    public int type = -1;

    public String status;

    public PageParams(int type) {
        this.type = type;
    }

    public PageParams() {

    }
}
