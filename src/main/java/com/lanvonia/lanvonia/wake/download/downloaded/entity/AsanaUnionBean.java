/*
 * Row model for the asana download grid: each bean is either a letter row holding a pinyin string
 * or an entry holding a DownloadFileInfo, and the constructor used fixes its item type.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.entity;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

@Keep
public class AsanaUnionBean implements MultiItemEntity {

    public static final int TYPE_PINYIN = 1;
    public static final int TYPE_ASANAS = 2;

    public String pinyin;
    public DownloadFileInfo asanas;
    public int type;
    /**
     * Set only on letter rows, to that row's index in the adapter data; the sidebar adds the
     * header count to it before scrolling.
     */
    public int letterPosition;

    public AsanaUnionBean(String pinyin) {
        this.pinyin = pinyin;
        this.type = TYPE_PINYIN;
    }

    public AsanaUnionBean(DownloadFileInfo asanas) {
        this.asanas = asanas;
        this.type = TYPE_ASANAS;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
