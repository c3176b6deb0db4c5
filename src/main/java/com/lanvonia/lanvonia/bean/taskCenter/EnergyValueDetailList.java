/*
 * Energy detail page that extends the raw PageResponse type and holds EnergyValueDetailItem
 * entries in the field getEnergyUserLogVOS.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class EnergyValueDetailList extends PageResponse{
    public List<EnergyValueDetailItem> getEnergyUserLogVOS;
}
