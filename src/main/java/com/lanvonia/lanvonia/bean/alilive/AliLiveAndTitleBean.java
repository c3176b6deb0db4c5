/*
 * List item for a multi-type adapter that is either a week title row or a live entry, told apart
 * by type.
 */
package com.lanvonia.lanvonia.bean.alilive;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class AliLiveAndTitleBean implements MultiItemEntity {
    public static final int TYPE_TITLE_LAST = 1;
    public static final int TYPE_TITLE_THIS = 2;
    public static final int TYPE_LIVE = 3;

    /*** 1.上周标题 2.本周标题 3.直播列表 ***/
    public int type;
    public AliLiveAndTitleBean(AliLiveDetailBean live) {
        this.live = live;
        type =TYPE_LIVE;
    }

    /**
     * Used for title rows; live stays null, so callers pass TYPE_TITLE_LAST or TYPE_TITLE_THIS.
     */
    public AliLiveAndTitleBean(int type) {
        this.type = type;
    }

    /*** 直播列表 ***/
    public AliLiveDetailBean live;


    @Override
    public int getItemType() {
        return type;
    }
}
