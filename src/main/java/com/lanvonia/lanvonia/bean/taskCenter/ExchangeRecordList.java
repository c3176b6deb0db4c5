/*
 * Exchange record page, a raw PageResponse subclass whose entries sit in wEnergyProduct2Users.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class ExchangeRecordList extends PageResponse{
    public List<ExchangeRecordItem> wEnergyProduct2Users;
}
