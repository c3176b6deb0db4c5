/*
 * Describes one group-booking activity together with the current user's participation flags and
 * the lesson it sells. It is Serializable so it can travel between screens. onLessonClick reads
 * the user's team-leader flag and chooses one of two screens, passing either the sub-booking id or
 * the activity id. The integer constants name activity states, and their values are not declared
 * in numeric order.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.content.Context;
import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingParticipateActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.PickingGroupBookingActivity;

import java.io.Serializable;

@Keep
public class GroupBookingLessonBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after fields are added; otherwise
     * Java derives one from the class shape, and it changes when the class changes.
     */
    private static final long serialVersionUID = 1L;
    /** 未开始 */
    public static final int GROUP_BOOKING_NORMAL = 0;
    /** 进行中 */
    public static final int GROUP_BOOKING_IN = 1;
    /**
     * Value 2 sits between in-progress (1) and failed (3).
     */
    public static final int GROUP_BOOKING_SUCCESS = 2;
    /** 已失败 */
    public static final int GROUP_BOOKING_FAILED = 3;

    /**
     * Refunding is 5 and another-group is 4, so code that compares these statuses must use the
     * values, not the order of declaration.
     */
    public static final int GROUP_BOOKING_REFUNDING = 5;
    /** 另开团 */
    public static final int GROUP_BOOKING_ANOTHER = 4;

    /** 活动ID */
    public long id;
    /** 活动标题 */
    public String activity_group_booking_title;
    /** 拼团规则 */
    public String activity_group_booking_rule;
    /** 活动规则H5地址 */
    public String activity_group_booking_rule_h5;
    /** 来源类型 */
    public int activity_group_booking_source_type;
    /** 拼团课程ID */
    public long activity_group_booking_source_id;
    /** 活动价格 */
    public String activity_group_booking_price;
    /** 抵扣金额 */
    public int activity_group_booking_exchange_amount;
    /** 活动起始时间 */
    public long activity_group_booking_start_at;
    /** 活动截止时间 */
    public long activity_group_booking_end_at;
    /** 分享文章简介 */
    public String activity_group_booking_share_intro;
    /** 分享微博简介 */
    public String activity_group_booking_share_intro_weibo;
    /** 活动分享标题 */
    public String activity_group_booking_share_title;
    /** 活动分享方形图地址 */
    public String activity_group_booking_share_squre_pic_url;
    /** 列表图地址 */
    public String activity_group_booking_list_pic_url;
    /** 成团时长 */
    public int activity_group_booking_duration_time;
    /** 标准 参团金额 */
    public int activity_group_booking_standard_participation_amount;

    /** 首页拼团排序 */
    public int activity_group_booking_sort;
    /** 活动标记 */
    public int activity_group_booking_status;
    /** 前端展示 参团金额 */
    public int activity_group_booking_show_participation_amount;
    /** 创建时间 */
    public long activity_group_booking_create_at;
    /** 更新时间 */
    public long activity_group_booking_update_at;



    /** 拼团子活动ID */
    public long activity_sub_group_booking_id;
    /** 优惠卷ID */
    public long coupon_no_yard_id;
    /** 此拼团活动截止时间 */
    public long activity_sub_group_booking_end_at;

    /*用户操作情况*/

    /** 此用户参团状态 */
    public int activity_sub_group_booking_participation_status;
    /** 团长状态 */
    public int hasParticipatedHead;
    /** 此用户参团状态 */
    public int hasParticipatedSub;
    /** 此用户是否分享 */
    public long activity_sub_group_booking2user_shared;
    public long activity_sub_group_booking2user_id;
    /** 用户是否有退款中的订单 */
    public int hasRefundingOrders;
    /** 用户是否有已退款成功的订单 */
    public int hasRefundedOrders;



    /* 课程信息 */
    public long owner_id;
    /** 课程名称 */
    public String lesson_name;
    /** 课程大图 */
    public String lesson_big_url;
    /** 课程类别 */
    public int lesson_category;
    /** 拼团价格 */
    public String lesson_sale_price;



    /**
     * Routes by the leader flag alone: exactly 1 opens the participation screen for
     * activity_sub_group_booking_id, and any other value, 0 included, opens the picking screen for
     * the activity id.
     */
    public void onLessonClick(Context context) {
        if (hasParticipatedHead == 1) {
            GroupBookingParticipateActivity.start(context, this.activity_sub_group_booking_id);
        } else {
            PickingGroupBookingActivity.start(context, this.id);
        }
    }


}
