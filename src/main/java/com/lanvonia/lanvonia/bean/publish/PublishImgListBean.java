/*
 * Wraps a UserPublishImgVOSBean as a multi-type list item. The constructor maps its imgSize string
 * to one of four proportion codes, and getItemType reports that code so the adapter can choose a
 * layout for each item.
 */
package com.lanvonia.lanvonia.bean.publish;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.find.UserPublishImgVOSBean;

public class PublishImgListBean implements MultiItemEntity {
    public UserPublishImgVOSBean userPublishImgVOSBean;
    public final static int PROPORTION_1_1 = 1;//1:1
    public final static int PROPORTION_3_4 = 2;//3:4
    public final static int PROPORTION_3_2 = 3;//3:2
    public final static int PROPORTION_9_16 = 4;//9:16

    public PublishImgListBean(UserPublishImgVOSBean userPublishImgVOSBean) {
        this.userPublishImgVOSBean = userPublishImgVOSBean;
        // Computed once here and never recomputed, so changing the wrapped bean's imgSize later
        // does not change the item type. A null bean makes this call throw.
        itemType = getType();
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    private int getType() {
        // Matching uses exact string equality. Null, empty and any other text, such as "4:3" or
        // "3:4 ", fall back to PROPORTION_1_1.
        if (userPublishImgVOSBean.getImgSize() == null || userPublishImgVOSBean.getImgSize().equals("")) {
            return PROPORTION_1_1;
        } else {
            if (userPublishImgVOSBean.getImgSize().equals("1:1")) {
                return PROPORTION_1_1;
            } else if (userPublishImgVOSBean.getImgSize().equals("3:4")) {
                return PROPORTION_3_4;
            } else if (userPublishImgVOSBean.getImgSize().equals("3:2")) {
                return PROPORTION_3_2;
            } else if (userPublishImgVOSBean.getImgSize().equals("9:16")) {
                return PROPORTION_9_16;
            } else {//默认为1:1类型
                return PROPORTION_1_1;
            }
        }

    }
}
