/*
 * Holds a page of VIP history records plus a bonus description; transform maps each record through
 * its own transform into a display list, ignoring bonusDesc.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.bean.vo.VipHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用VIP返回数据
 *
 */

public class VipHistories implements Mapper<List<VipHistory>> {
    public PageObject<VipHistoryBean> vipHistories;
    public VipBonusDescBean bonusDesc;

    @Override
    public List<VipHistory> transform() {
        List<VipHistory> list = new ArrayList<>();
        // A null page or a null list yields an empty list, never null.
        if (vipHistories != null && vipHistories.list != null) {
            for (VipHistoryBean item : vipHistories.list)
                list.add(item.transform());

        }
        return list;
    }
}
