/*
 * Serializable notice with trigger and bonus messages, svip flags and an svip expiry timestamp.
 */
package com.lanvonia.lanvonia.bean.resp;

import java.io.Serializable;

public class EnergyTriggerBonusNotify implements Serializable {



    public String trigger_message;
    public String bonus_message;
    public int is_svip;
    public long u_svip_expire_at;   //时间戳


    public int has_been_svip;

}
