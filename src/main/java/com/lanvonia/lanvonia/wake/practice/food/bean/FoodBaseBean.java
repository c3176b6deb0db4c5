/*
 * One recipe card in a food group's horizontal list. The image URL, title and short intro are
 * displayed, and cate_id is what a tap passes to the detail screen.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

@Keep
public class FoodBaseBean {
    public String cate_list_pic_url;
    public int cate_subject_tab_type;
    public String cate_subject_tab_title;
    public String cate_title;
    public String cate_short_intro;
    public String cate_subject_tab_desc;
    public long cate_id;
    public long id;
}
