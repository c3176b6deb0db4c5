/*
 * Serializable data for the personal home page: homework and coupon counts, message counts, energy
 * and practice figures, a wallet, third-party binding counts and two flags. Each is a public field
 * with no logic, so an unset int reads as 0, which for the homework count means no red dot.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.message.McountMapBean;
import com.lanvonia.lanvonia.wake.mine.earnings.entity.UserAccountDistributionMarketingWallet;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.thirdparty.AccountBindingCounts;

import java.io.Serializable;

public class MineHome implements Serializable {

    /**
     * 未完成的直播作业，大于0的时候显示小红点
     **/
    public int un_finished_live2_mini_homework_amount;

    /**
     * 消息中都数量的data数据
     */
    public McountMapBean new_message_count_map;

    /**
     * energyValue  //能量值 wake平台积分
     * practicedAmount  //练瑜伽天数
     * punchclockAccumulated  //打卡积分
     */
    public int energyValue;
    public int practicedAmount;
    public int punchclockAccumulated;
    /*
     * userAccountDistributionMarketingWallet	经销商小程序钱包
     */
    public UserAccountDistributionMarketingWallet distribution_marketing_wallet;
    /**
     * 第三方账号绑定数量统计
     */
    public AccountBindingCounts user3rdPartCountMap;

    /**
     * 指定课程 0:不是,1:是
     */
    public int isForMycustom;

    /**
     * 最后一个wake训练营课程 id
     */
    public int max_wake_publish_id;
    public int unusedCouponAmount;  //未使用优惠券数量


}
