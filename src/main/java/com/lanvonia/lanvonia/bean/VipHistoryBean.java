/*
 * One VIP grant record that transform turns into display text for the current user. isAvailable
 * gates both date strings. For types 2, 9 and 13 sent by this user to someone else, only a gift
 * date shows; otherwise an acquisition date and a validity range show.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.bean.vo.VipHistory;
import com.lanvonia.lanvonia.manager.UserManager;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.util.concurrent.TimeUnit;

/**
 * VIP历史记录
 *
 */

public class VipHistoryBean implements Mapper<VipHistory> {
    private static final String[] DISPLAY_TYPES = {"", "自己买的", "买给别人的", "兑换来的", "努力来的", "生日礼物", "VIP红包", "抢来的", "自己买的", "买给别人的", "兑换来的", "自己买的", "给他(她)人购买", "兑换券", "生日礼包"};
    /*vip记录id*/
    public long id;

    public long user_id;
    public String nickname;

    public long userb_id;
    public String userb_nickname;
    /*可用VIP标题*/
    public String log_user_vip_title;
    public int log_user_vip_type;
    /*类型描述*/
    public String log_user_vip_type_str;
    /*有效天数*/
    public int log_user_vip_time;
    /*创建时间*/
    public long log_user_vip_create_at;
    /*有效日期*/
    public long log_user_vip_start_at;
    public long bonus_energy_trigger;

    public boolean is29() {
        return log_user_vip_type == 2 || log_user_vip_type == 9 || log_user_vip_type == 13;
    }

    /**
     * Codes 1 to 16 and 19 only; any other code makes both date strings empty.
     */
    public boolean isAvailable() {
        return log_user_vip_type == 1 || log_user_vip_type == 2 || log_user_vip_type == 3 ||
                log_user_vip_type == 4 || log_user_vip_type == 5 || log_user_vip_type == 6 ||
                log_user_vip_type == 7 || log_user_vip_type == 8 || log_user_vip_type == 9 ||
                log_user_vip_type == 10 || log_user_vip_type == 11 || log_user_vip_type == 12 ||
                log_user_vip_type == 13 || log_user_vip_type == 14 || log_user_vip_type == 15 ||
                log_user_vip_type == 16 || log_user_vip_type == 19;
    }

    /**
     * True whenever userb_id differs from selfId, even when userb_id is 0.
     */
    public boolean isBoughtForOther(long selfId) {
        return selfId != userb_id;
    }


    public String getTime1(long selfId) {
        // Times are scaled by 1000L, treating them as seconds in long arithmetic.
        String date = DateUtils.format(log_user_vip_create_at * 1000L, "yyyy-MM-dd");
        // "获取日期：xxxx-xx-xx"/"赠送日期：xxxx-xx-xx"
        return isAvailable() ? is29() && isBoughtForOther(selfId) ?
                "赠送日期：" + date :
                "获取日期：" + date : "";
    }

    public String getTime2(long selfId) {
        // Adds log_user_vip_time minus one days, counting both ends: a 30-day grant ends 29 days
        // after its start; 0 days ends a day before it.
        return isAvailable() ? is29() && isBoughtForOther(selfId) ?
                "" : String.format("有效日期：%s至%s",
                DateUtils.format(log_user_vip_start_at * 1000L, "yyyy-MM-dd"),
                DateUtils.format(log_user_vip_start_at * 1000L +
                        TimeUnit.DAYS.toMillis(log_user_vip_time - 1), "yyyy-MM-dd")) : "";
    }

    @Override
    public VipHistory transform() {
        // Read once so all three derived values use the same id.
        long selfId = UserManager.getInstance().getUserId();
        VipHistory vipHistory = new VipHistory();
        vipHistory.title = log_user_vip_title;
        vipHistory.time1 = getTime1(selfId);
        vipHistory.time2 = getTime2(selfId);
        vipHistory.type = log_user_vip_type_str;
        // Set for gift types received by this user; givingName is filled either way.
        vipHistory.hasGivingName = is29() && !isBoughtForOther(selfId);
        vipHistory.givingName = nickname;
        return vipHistory;
    }
}
