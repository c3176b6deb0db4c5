/*
 * Wraps the current stage's questions in the getCampProblemVOS list.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class CustomizedProblemResp {


    public List<CustomizedQuestion> getCampProblemVOS;

}
