/*
 * One cooking step of a recipe: its position number, description text and an optional picture URL.
 * FoodDetailAdapter shows the sort number in the step label and hides the picture when the URL is
 * empty.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

@Keep
public class CateCookingStepBean {
    public long cate_id;
    public int cate_cooking_step_sort;
    public String cate_cooking_step_description;
    public String cate_cooking_step_pic_url;
    public long id;
}
