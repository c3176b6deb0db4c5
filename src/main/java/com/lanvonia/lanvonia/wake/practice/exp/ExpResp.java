/*
 * Holds the three lists from the check request; ExpActivity treats each as possibly null or empty.
 */
package com.lanvonia.lanvonia.wake.practice.exp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

@Keep
public class ExpResp {
    public List<AppLesson> trainingPlans;
    public List<AppLesson> comprehensive2_lessons;
    public List<AppLive> live2s;
}
