/*
 * Wraps the list of practice goals, each with its child targets, under rows.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 定制练习目标封装数据
 */
@Keep
public class CustomizedPracticeGoalsResp {

   public List<PracticeGoalsBean> rows;
}
