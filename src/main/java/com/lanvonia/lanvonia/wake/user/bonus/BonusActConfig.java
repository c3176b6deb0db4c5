/*
 * Serializable holder of two public int settings: the energy granted for binding a mobile number
 * and the next energy threshold.
 */
package com.lanvonia.lanvonia.wake.user.bonus;

import java.io.Serializable;

public class BonusActConfig implements Serializable {
    private static final long serialVersionUID = -2292630305290577255L;

    // 绑定手机号可获得的能量值
    public int bonus_act_bind_mobile_value;

    // 下次能量值达到xx可领取
    public int bonus_act_next_accumulate_energy_condition;
}
