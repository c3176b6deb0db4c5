/*
 * Plain holder for one daily tips column: two lists and two strings, with getters and setters that
 * store and return the references unchanged.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Daily tips column detail: labels, reminder, HTML introduction and recommended items (missing class, written from its callers).
 */
@Keep
public class EveryDayideaInfoBean {

    /**
     * Every field stays null until it is set, and the getters return the lists as stored without
     * copying them, so callers must allow for null.
     */
    private List<String> labels;
    private String remind;
    private String introduction;
    private List<PositionContentVOListBean> positionContentVOList;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<PositionContentVOListBean> getPositionContentVOList() {
        return positionContentVOList;
    }

    public void setPositionContentVOList(List<PositionContentVOListBean> positionContentVOList) {
        this.positionContentVOList = positionContentVOList;
    }
}
