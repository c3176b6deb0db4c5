/*
 * Wraps the list of recommended coaches as one CoachBean list.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.coach.CoachBean;
import java.util.List;

/**
 * 推荐教练
 */

public class RecommendCoachesBean {

    public List<CoachBean> coaches;
}
