/*
 * Plain serializable record that pairs an encouragement activity's settings (end time, status,
 * order amount, two day-count conditions) with one user's enrollment in it (create, start and end
 * times, status, finish and auto-renew flags). It has no methods, so every field is read and
 * written directly.
 */
package com.lanvonia.lanvonia.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SvipEncouragement implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after field changes that
     * Java serialization tolerates.
     */
    private static final long serialVersionUID = 1L;

    public int hasStarted;// 标识是否已开课
    public int hasExpired;// 标识是否已过期
    public String restDays;// 剩余天数
    // 鸡汤内容
    public String activity_svip_encouragement_chicken_soup_desc;

    public long id;// 鸡汤活动id
    public BigDecimal order_amount;// 订单金额
    public String activity_svip_intro;// 鸡汤简介
    public long activity_svip_encouragement_end_at;// 活动结束时间
    public int activity_svip_encouragement_status;// 活动状态
    public int activity_svip_encouragement_condition_1;// 恢复365条件,累积有效天数
    public int activity_svip_encouragement_condition_2;// 恢复365条件,连续有效天数

    public long order_id;
    public long activity_svip_encouragement2user_id;
    public long activity_svip_encouragement2user_create_at;
    public long activity_svip_encouragement2user_start_at;
    public long activity_svip_encouragement2user_end_at;
    public int activity_svip_encouragement2user_status;// 会员状态
    public int activity_svip_encouragement2user_finish;// 是否获得资格
    public int activity_svip_encouragement2user_auto_renew;// 是否自动续费svip
}
