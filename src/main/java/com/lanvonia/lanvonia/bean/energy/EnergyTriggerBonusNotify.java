/*
 * Carries SVIP flags, an SVIP expiry value and trigger and bonus message strings.
 */
package com.lanvonia.lanvonia.bean.energy;

import java.io.Serializable;

public class EnergyTriggerBonusNotify implements Serializable {

    public int is_svip; // 当前是否是SVIP 1==是， 0==否
    public int has_been_svip; // 是否曾是SVIP 1==是， 0==否
    /**
     * Stored as a long; 0 when never set.
     */
    public long u_svip_expire_at;
    public String trigger_message;
    public String bonus_message;
}
