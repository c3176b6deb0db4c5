/*
 * List item holding either a LifeModel or an AppAd. getItemType returns item_type, which the
 * constants here name as 1 for a life entry and 2 for an ad, so the adapter can pick a layout.
 */
package com.lanvonia.lanvonia.bean.chair;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.ad.AppAd;

import java.io.Serializable;

/**
 * 生活和广告实体
 */
public class LifeAndAd implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = -8017657067304256002L;

    public static final int ITEM_TYPE_LIFE = 1;
    public static final int ITEM_TYPE_AD = 2;

    /**
     * Set from outside; nothing in this class ties its value to which of life or ad is non-null.
     */
    public int item_type;

    public LifeModel life;
    public AppAd ad;

    public static final int ALLIANCE_TYPE_22 = 22;
    public static final int ALLIANCE_TYPE_23 = 23;

    @Override
    public int getItemType() {
        return item_type;
    }
}
