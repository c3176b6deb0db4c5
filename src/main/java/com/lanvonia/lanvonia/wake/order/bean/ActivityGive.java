/*
 * Serializable holder for an int display flag and a share URL string; @Keep keeps its fields from
 * being stripped or renamed.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActivityGive implements Serializable{
    public int isShowActivityGive;
    public String activityGiveShareUrl;
}
