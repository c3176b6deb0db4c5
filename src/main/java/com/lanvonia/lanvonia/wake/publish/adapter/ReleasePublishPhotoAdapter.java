/*
 * Binds each PhotoItem to an item_release_publish_photo cell. It loads the item's markedFilePath
 * into the photo view and registers image_delete as a child click target, so the owner's
 * child-click listener receives delete taps together with the item position.
 */
package com.lanvonia.lanvonia.wake.publish.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

/**
 * 发布wake的图片网格列表
 */
public class ReleasePublishPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public ReleasePublishPhotoAdapter(List<PhotoItem> data) {
        super(R.layout.item_release_publish_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoItem photoItem) {
        ImageView imageView = ((ImageView) helper.getView(R.id.image_release_photo));
        ImageLoader.getInstance().loadUrlLessonTransformContext(imageView.getContext(), photoItem.markedFilePath, imageView, 4);
        helper.addOnClickListener(R.id.image_delete);
    }
}
