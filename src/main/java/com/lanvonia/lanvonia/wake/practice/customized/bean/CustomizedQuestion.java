/*
 * One question of the current stage, with its answer options. CustomizedAnswerQuesAdapter reads
 * the first three of those options by index.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 当前环节的问题
 */
@Keep
public class CustomizedQuestion {

    public List<CustomizedAnswer> getCampProblemItemVOS;
    public int selectAnswer;//选中第几个回答
    public int campProblemId; //问题id
    public String campProblemName;//问题描述
}
