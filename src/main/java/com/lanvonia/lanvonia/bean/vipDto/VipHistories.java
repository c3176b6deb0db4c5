/*
 * Flattens a paged list of VipHistoryBean into a plain list of VipHistory. Each entry is converted
 * through its own transform and keeps its order.
 */
package com.lanvonia.lanvonia.bean.vipDto;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.bean.vo.VipHistory;

import java.util.ArrayList;
import java.util.List;

public class VipHistories implements Mapper<List<VipHistory>> {
    public PageObject<VipHistoryBean> vipHistories;

    @Override
    public List<VipHistory> transform() {
        List<VipHistory> result = new ArrayList<>();
        // A null page or null list yields an empty list rather than null. A null element inside
        // the list would throw when transform is called on it.
        if (vipHistories != null && vipHistories.list != null) {
            for (VipHistoryBean vipHistory : vipHistories.list) {
                result.add(vipHistory.transform());
            }
        }
        return result;
    }
}
