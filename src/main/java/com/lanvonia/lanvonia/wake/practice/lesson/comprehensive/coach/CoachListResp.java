/*
 * Gson parse target for the coach list; @Keep preserves its field through shrinking.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.coach.CoachBean;

import java.util.List;

@Keep
public class CoachListResp {

    public List<CoachBean> coaches;

}
