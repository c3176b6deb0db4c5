/*
 * Energy exchange page that extends the raw PageResponse type and holds its EnergyExchangeItem
 * entries in wEnergyProduct2s.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class EnergyExchangeList extends PageResponse{
    public List<EnergyExchangeItem> wEnergyProduct2s;
}
