/*
 * Groups food rows into breakfast, lunch and dinner lists, each a list of FoodDataBean rows, plus
 * a subject name.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class FoodListBean {
    public List<FoodDataBean> breakfastList;
    public List<FoodDataBean> lunchList;
    public List<FoodDataBean> dinnerList;

    public String subjectName;
}
