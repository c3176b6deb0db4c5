/*
 * Wraps a publish image entry for a multi-type list adapter, deriving the item type once from the
 * image's imgSize ratio text; getItemType returns that cached type.
 */
package com.lanvonia.lanvonia.bean.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PublishImgListBean implements MultiItemEntity {

    public static final int PROPORTION_1_1 = 1;
    public static final int PROPORTION_3_4 = 2;
    public static final int PROPORTION_3_2 = 3;
    public static final int PROPORTION_9_16 = 4;

    private int itemType;
    public UserPublishImgVOSBean userPublishImgVOSBean;

    /**
     * Needs a non-null userPublishImgVOSBean, which getType reads at once; later imgSize changes
     * don't update itemType.
     */
    public PublishImgListBean(UserPublishImgVOSBean userPublishImgVOSBean) {
        this.userPublishImgVOSBean = userPublishImgVOSBean;
        this.itemType = getType();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Exact matches "1:1", "3:4", "3:2" and "9:16" pick their constants; null, empty or other text
     * such as "4:3" gives PROPORTION_1_1.
     */
    private int getType(){
        if(userPublishImgVOSBean.getImgSize() == null || userPublishImgVOSBean.getImgSize().equals("")){
            return PROPORTION_1_1;
        }
        if(userPublishImgVOSBean.getImgSize().equals("1:1")){
            return PROPORTION_1_1;
        }else if(userPublishImgVOSBean.getImgSize().equals("3:4")){
            return PROPORTION_3_4;
        }else if(userPublishImgVOSBean.getImgSize().equals("3:2")){
            return PROPORTION_3_2;
        }else if(userPublishImgVOSBean.getImgSize().equals("9:16")){
            return PROPORTION_9_16;
        }
        return PROPORTION_1_1;
    }
}
