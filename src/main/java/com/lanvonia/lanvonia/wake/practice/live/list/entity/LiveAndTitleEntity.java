/*
 * Marks one row of the live list as a section title (types 1 to 3, live null) or as a live entry
 * (type 4, holding an AppLive); getItemType tells the multi-type adapter which layout to use.
 */
package com.lanvonia.lanvonia.wake.practice.live.list.entity;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

@Keep
public class LiveAndTitleEntity implements MultiItemEntity {

    /**
     * title types
     */
    public static final int TYPE_TITLE_LIVING    = 1;
    public static final int TYPE_TITLE_PREVIEW   = 2;
    public static final int TYPE_TITLE_PLAYBACK  = 3;

    /**
     * item types
     */
    public static final int TYPE_LIVE            = 4;

    public int type;

    public AppLive live;

    /**
     * Every row built with an AppLive gets TYPE_LIVE, whatever that live is.
     */
    public LiveAndTitleEntity(AppLive live) {
        this.live = live;
        this.type = TYPE_LIVE;
    }

    /**
     * For title rows; live stays null, which the activity's click handlers check before using it.
     */
    public LiveAndTitleEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
