package com.lanvonia.lanvonia.bean.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A post in the selected feed. The item type is the cover ratio mapped to one of the PROPORTION
 * layouts.
 */
public class SelectedPublishBean implements MultiItemEntity {

    public UserPublishVOSBean userPublishVOSBean;

    public static final int PROPORTION_1_1 = 1;
    public static final int PROPORTION_3_4 = 2;
    public static final int PROPORTION_3_2 = 3;
    public static final int PROPORTION_9_16 = 4;

    private int itemType;

    /**
     * The type is fixed here. A later change to the post's coverRatio does not change it.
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
     * coverRatio makes the equals call throw NullPointerException.
     */
    private int getType(){
        int type=1;
        if (userPublishVOSBean.getCoverRatio().equals("1:1")){
            type=PROPORTION_1_1;
        }else if (userPublishVOSBean.getCoverRatio().equals("3:4")){
            type=PROPORTION_3_4;
        }else if (userPublishVOSBean.getCoverRatio().equals("3:2")){
            type=PROPORTION_3_2;
        }else if (userPublishVOSBean.getCoverRatio().equals("9:16")){
            type=PROPORTION_9_16;
        }
        return type;
    }

}
