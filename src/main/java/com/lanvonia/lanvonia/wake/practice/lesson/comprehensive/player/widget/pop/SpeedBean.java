/*
 * Holds one speed row: its label text and whether it is marked selected; both setters return the
 * bean so calls can be chained.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop;

import android.support.annotation.Keep;

@Keep
public class SpeedBean {
    private String speed;
    private boolean isselected;

    public String getSpeed() {
        return speed;
    }

    public SpeedBean setSpeed(String speed) {
        this.speed=speed;
        return this;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public SpeedBean setIsselected(boolean isselected) {
        this.isselected=isselected;
        return this;
    }
}
