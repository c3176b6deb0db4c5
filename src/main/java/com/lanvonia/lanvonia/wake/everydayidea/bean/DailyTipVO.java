/*
 * Holds two strings, phase and tip, behind plain getters and setters, with no other logic.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

/**
 * 每日一悟
 */

@Keep
public class DailyTipVO {

    /**
     * 	阶段
     */
    private String phase;
    /**
     * 	显示的悟点
     */
    private String tip;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
