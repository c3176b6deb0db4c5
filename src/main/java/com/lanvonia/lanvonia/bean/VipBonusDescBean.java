/*
 * Two int values: a bonus activation condition and its bonus value.
 */
package com.lanvonia.lanvonia.bean;

/**
 * 可获得VIP信息
 *
 */

public class VipBonusDescBean {
    public int bonus_act_condition;
    public int bonus_value;
}
