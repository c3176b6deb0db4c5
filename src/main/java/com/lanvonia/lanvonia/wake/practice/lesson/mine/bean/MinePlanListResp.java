/*
 * Wraps the plan list returned by the "my_plan_list" request.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MinePlanListResp {

    /**
     * Passed straight to the adapter and to the today check, which treats null the same as an
     * empty list.
     */
    public List<MinePlan> trainingplans;
}
