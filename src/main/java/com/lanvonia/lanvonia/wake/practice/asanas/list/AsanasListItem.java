/*
 * Holds one row of the pose grid: either a pinyin header with its letter and its index in the
 * list, or a pose wrapping its response bean; itemType records which one.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AsanasResp;

/**
 * 体式列表项：拼音分类头部或体式
 */

public class AsanasListItem implements MultiItemEntity {

    public static final int TYPE_PINYIN_HEADER = 1;
    public static final int TYPE_ASANA_ITEM = 2;

    /**
     * Set only for headers, by the activity, to the header's index in the adapter data.
     */
    public int sectionPosition;
    public String pinyinLetter;
    public AsanasResp.AsanasesListBean asanasBean;
    public int itemType;
    public AsanasListItem(String pinyinLetter) {
        this.pinyinLetter = pinyinLetter;
        this.itemType = TYPE_PINYIN_HEADER;
    }

    public AsanasListItem(AsanasResp.AsanasesListBean asanaBean) {
        this.asanasBean = asanaBean;
        itemType = TYPE_ASANA_ITEM;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
