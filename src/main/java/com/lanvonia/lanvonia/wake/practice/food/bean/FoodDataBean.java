/*
 * One food group row: tag is its title, the eater amount is its intro text, and data holds its
 * recipe cards.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class FoodDataBean {
    public String cate_subject_tab_eater_amount;
    public List<FoodBaseBean> data;
    public String tag;
}
