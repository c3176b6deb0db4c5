package com.lanvonia.lanvonia.bean.taskCenter;

import java.io.Serializable;

/**
 * Result of one turntable spin; type adds code 5 for energy beyond the exchange codes 1 to 4.
 */
public class TurnTablePrize implements Serializable {
    // 转盘中奖的ID
    public int turntablePrizeId;
    // 奖励名称
    public String turntablePrizeName;
    // 是否中奖  0无接口 1有奖品
    public int isTurntablePrize;
    // 奖品类型 1：课程 2：周边 3：现金 4：文字,5能量值
    public int type;
    public String linkUrl;

    public int turntableResultId;
}
