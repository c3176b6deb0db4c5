/*
 * One ingredient of a recipe, with its name and weight as display strings. A necessary value of 1
 * makes FoodDetailAdapter show the name in bold.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

@Keep
public class CateMaterialBean {
    public long cate_id;
    public String cate_material_name;
    public String cate_material_weight;
    public int cate_material_necessary; //1必选,0可选
    public long id;
}
