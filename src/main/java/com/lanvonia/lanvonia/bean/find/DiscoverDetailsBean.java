/*
 * Wraps one row of a post-details list for a multi-type adapter. A header row holds the
 * PublishBean, a picture row holds a PhotoItem, and a comment row holds a PublishComment.
 * getItemType returns type, which tells the adapter which field is set; only the field matching
 * the constructor used is non-null.
 */
package com.lanvonia.lanvonia.bean.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishComment;

public class DiscoverDetailsBean implements MultiItemEntity {

    public static final int TYPE_HEADER_TOP = 0; //头部上部
    public static final int TYPE_PIC = 1;  //图片
    public static final int TYPE_HEADER_BOTTOM = 2;    //头部下部
    public static final int TYPE_COMMENT = 3;    //评论
    public static final int TYPE_COUNT = 4;          //计数

    public PublishBean publishBean;
    public PhotoItem photoItem;
    public PublishComment comment;
    public int type;

    /**
     * Takes the type from the caller, so the same PublishBean can back both a TYPE_HEADER_TOP and
     * a TYPE_HEADER_BOTTOM row. Nothing checks the value.
     */
    public DiscoverDetailsBean(PublishBean publishBean, int type) {
        this.publishBean = publishBean;
        this.type = type;
    }

    public DiscoverDetailsBean(PhotoItem photoItem) {
        this.photoItem = photoItem;
        this.type = TYPE_PIC;
    }
    public DiscoverDetailsBean(PublishComment comment) {
        this.comment = comment;
        this.type = TYPE_COMMENT;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
