/*
 * Wraps either an ingredient or a cooking step as one row of the detail list. The constructor used
 * fixes the item type and fills only the matching field, leaving the other null. Binding code
 * therefore reads cateMaterialBean only for TYPE_FOOD_MATERIAL and stepBean only for
 * TYPE_FOOD_STEP.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class FoodDetailBean implements MultiItemEntity {
    public static final int TYPE_FOOD_MATERIAL = 0x00;
    public static final int TYPE_FOOD_STEP = 0x01;

    private int itemType;

    public CateMaterialBean cateMaterialBean;
    public CateCookingStepBean stepBean;

    public FoodDetailBean(CateMaterialBean cateMaterialBean) {
        this.cateMaterialBean = cateMaterialBean;
        this.itemType = TYPE_FOOD_MATERIAL;
    }

    public FoodDetailBean(CateCookingStepBean stepBean) {
        this.stepBean = stepBean;
        this.itemType = TYPE_FOOD_STEP;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
