/*
 * A feed row that carries either a publish or an ad, so ads can sit in the same list; getItemType
 * reports item_type to a multi-type adapter.
 */
package com.lanvonia.lanvonia.bean.discover;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.ad.AppAd;

import java.io.Serializable;

/**
 * 包括动态信息和广告信息，为了实现广告插入到动态列表中
 */

public class PublishAndAd implements MultiItemEntity, Serializable {
    public static final int ITEM_TYPE_PUBLISH = 1;
    public static final int ITEM_TYPE_AD = 2;
    public int item_type;
    public PublishBean publish;
    public AppAd ad;

    @Override
    public int getItemType() {
        return item_type;
    }
}
