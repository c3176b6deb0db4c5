/*
 * Turns one VIP log entry into a VipHistory with display text. It reads the current user id from
 * UserSession and compares it with the buyer id userb_id. Together with the entry type, that
 * comparison picks which date lines and giver name appear.
 */
package com.lanvonia.lanvonia.bean.vipDto;

import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.bean.vo.VipHistory;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.util.concurrent.TimeUnit;

public class VipHistoryBean implements Mapper<VipHistory>{
    public long log_user_vip_create_at;
    public long user_id;
    public int log_user_vip_time;
    public long id;
    public long userb_id;
    public int log_user_vip_type;
    public long log_user_vip_start_at;
    public String userb_nickname;
    public String log_user_vip_title;
    public String nickname;
    public String log_user_vip_type_str;
    public long bonus_energy_trigger;
    /**
     * True only for types 2, 9 and 13, which are the types that get the gifting branches below.
     */
    public boolean is29() {
        return log_user_vip_type == 2 || log_user_vip_type == 9 || log_user_vip_type == 13;
    }
    public boolean isAvailable(){
        // Types above 20 count as unavailable, and both date lines then come out empty.
        return log_user_vip_type <= 20;
    }

    public boolean isBoughtForOther(long selfId){
        //当前用户的id和购买人的id一样，就是我自己买给我自己
        return selfId != userb_id;
    }

    public String getTime1(long selfId){
        // The timestamps are seconds, so they are multiplied by 1000 to get milliseconds and
        // formatted as a date only.
        String time = DateUtils.format(log_user_vip_create_at * 1000, "yyyy-MM-dd");
        if(isAvailable()){
            // Example: type 9 with selfId 5 and userb_id 8 gets the gift-date label, while type 9
            // with userb_id 5 gets the acquired-date label.
            if(is29() && isBoughtForOther(selfId)){
                return "赠送日期：" + time;
            }
            return "获取日期：" + time;
        }
        else{
            return "";
        }
    }

    public String getTime2(long selfId){
        if(isAvailable()){
            if(is29() && isBoughtForOther(selfId)){
                return "";
            }
            // The end date is the start plus (days − 1) days, so both ends count. A 30-day entry
            // ends 29 days after its start, and a value of 0 puts the end one day before the
            // start.
            return String.format("有效日期：%s至%s",
                    DateUtils.format(log_user_vip_start_at * 1000, "yyyy-MM-dd"),
                    DateUtils.format(log_user_vip_start_at * 1000
                                    + TimeUnit.DAYS.toMillis(log_user_vip_time - 1),
                            "yyyy-MM-dd")
            );
        }
        else{
            return "";
        }
    }

    @Override
    public VipHistory transform() {
        // The session is read on every call, so the same bean can transform differently once the
        // logged-in user changes.
        long selfId = UserSession.getInstance().getUserId();
        VipHistory history = new VipHistory();

        history.title = log_user_vip_title;
        history.time1 = getTime1(selfId);
        history.time2 = getTime2(selfId);
        history.type = log_user_vip_type_str;
        // True only for types 2, 9 and 13 when the buyer id equals selfId, which is the opposite
        // of the gifting branch in getTime1.
        history.hasGivingName = is29() && !isBoughtForOther(selfId);
        history.givingName = nickname;
        return history;
    }
}
