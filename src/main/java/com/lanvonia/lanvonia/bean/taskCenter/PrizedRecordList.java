/*
 * Prize record page, a raw PageResponse subclass whose entries sit in resultVOS.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class PrizedRecordList extends PageResponse{
    public List<PrizedRecordItem> resultVOS;
}
