/*
 * One answer option of a question, holding its score, its own id and the id of the question it
 * belongs to.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

/**
 * 问题的回答选项
 */
@Keep
public class CustomizedAnswer {

    public int score; //分数

    public int campProblemId; //问题id

    public int campProblemItemId; // 回答id

    public String campProblemItemName;//问题回答
}
