/*
 * The result of an answered questionnaire, including the current stage's body assessment and
 * advice texts. It is Serializable, so it can travel in a Bundle or Intent extra.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 获取答题结果
 */

@Keep
public class CustomizedBodyResult implements Serializable {

    public int id;//  答题记录id
    public int sourceType;
    public int level;
    public int sourceId;
    public String stageBodyAssessment; /**当前环节身体评估**/
    public String contactSuggestion;  /**相处建议**/
    public int status;


}
