/*
 * Holds one user's SVIP encouragement activity record as public fields with no behaviour. It
 * covers started and expired flags, creation, start and end times, the linked order and its
 * amount, and two check-in day conditions. It also carries intro and description texts, and the
 * fixed version id lets it be serialized whole.
 */
package com.lanvonia.lanvonia.bean.vipDto;

import java.io.Serializable;
import java.math.BigDecimal;

public class SvipEncouragement implements Serializable {
    private static final long serialVersionUID = 1L;

    public int hasExpired;//是否过期
    public int hasStarted;//是否开始
    /**
     * The remaining time is kept as text rather than a number, so it is shown as received and not
     * computed here.
     */
    public String restDays;//剩余时间
    public long id;//编号
    public long activity_svip_encouragement2user_create_at;//创建时间
    public long activity_svip_encouragement2user_end_at;//结束时间
    public long activity_svip_encouragement2user_id;//编号
    public long activity_svip_encouragement2user_start_at;//开始时间
    public String activity_svip_intro;//介绍
    public int activity_svip_encouragement2user_auto_renew;//是否续费大于0签订了自动续费
    public int activity_svip_encouragement2user_finish;//是否完成 >0 已完成
    public int activity_svip_encouragement2user_status;//状态 1
    public long order_id;//订单编号
    /**
     * The amount is null until assigned, unlike the primitive fields, which start at 0.
     */
    public BigDecimal order_amount;//订单金额
    public int activity_svip_encouragement_condition_1;//我的首月打卡天数
    public int activity_svip_encouragement_condition_2;//我的次月打卡天数
    public long activity_svip_encouragement_end_at;//结束时间，
    public int activity_svip_encouragement_status;//状态 >0 有效
    public String activity_svip_encouragement_chicken_soup_desc;//现在鸡汤
}
