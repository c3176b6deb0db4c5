/*
 * Wraps a UserPublishVOSBean for a multi-type adapter and uses its coverRatio text to choose one
 * of four layout types.
 */
package com.lanvonia.lanvonia.bean.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectedPublishBean implements MultiItemEntity {

    public UserPublishVOSBean userPublishVOSBean;

    public static final int PROPORTION_1_1 = 1;
    public static final int PROPORTION_3_4 = 2;
    public static final int PROPORTION_3_2 = 3;
    public static final int PROPORTION_9_16 = 4;

    /**
     * Computed once, in the constructor. Changing the wrapped bean's coverRatio later does not
     * update it, so a new SelectedPublishBean is needed.
     */
    private int itemType;

    /**
     * userPublishVOSBean must be non-null, because getType reads its coverRatio immediately.
     * Example: a coverRatio of "3:2" gives item type 3, PROPORTION_3_2.
     */
    public SelectedPublishBean(UserPublishVOSBean userPublishVOSBean) {
        this.userPublishVOSBean = userPublishVOSBean;
        this.itemType = getType();

    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Exact text match only, so "16:9" or " 1:1" falls back to 1, the 1:1 layout. A null
     * coverRatio also falls back to 1.
     */
    private int getType(){
        int type=1;
        if ("1:1".equals(userPublishVOSBean.getCoverRatio())){
            type=PROPORTION_1_1;
        }else if ("3:4".equals(userPublishVOSBean.getCoverRatio())){
            type=PROPORTION_3_4;
        }else if ("3:2".equals(userPublishVOSBean.getCoverRatio())){
            type=PROPORTION_3_2;
        }else if ("9:16".equals(userPublishVOSBean.getCoverRatio())){
            type=PROPORTION_9_16;
        }
        return type;
    }

}
