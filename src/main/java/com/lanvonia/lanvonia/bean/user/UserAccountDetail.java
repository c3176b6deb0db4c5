/*
 * Holds one user's account counters and timestamps as public fields with no behaviour. Primitive
 * fields start at 0 until assigned. Implementing Serializable lets an instance be serialized
 * whole.
 */
package com.lanvonia.lanvonia.bean.user;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserAccountDetail implements Serializable {
    /**
     * Java serialization checks this fixed id, so it should stay the same for as long as older
     * serialized forms must still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This is the only amount held as BigDecimal, so it keeps exact decimal digits. Unlike the
     * primitive fields, it is null until assigned.
     */
    public BigDecimal all_user_distribution_marketing_link_sale_record_amount;
    public long attention_amount;
    public long collection_amount;
    public long fans_amount;
    public int fans_type;
    public long ud_breath_amount;
    public long ud_energy_value;
    public long ud_lastenergybonustrigger;
    public long ud_lastenergybonustrigger_at;
    public long ud_lastlogin_at;
    public int ud_lastphysical_scores;
    public long ud_lastpractice_at;
    public long ud_lastpublish_at;
    public long ud_lastpunchclock_at;
    public long ud_lastpunchclock_continuous_bonus_at;
    public long ud_lastpunchclocksync23rd_at;
    public long ud_lastsharehistory_at;
    public long ud_lessons_completed_amount;
    public long ud_login_day_amount;
    public long ud_practiced_amount;
    public long ud_publish_continuous;
    public long ud_punchclock_accumulated;
    public long ud_punchclock_continuous;
    public int ud_punchclock_max_continuous;
    public int ud_unpunchclock_days;
    public int un_participated_lesson_amount;
    public long user_id;
}
