/*
 * Shows the selected photos and marks one of them as the photo being edited. An item whose url is
 * "ADD" becomes an add-more tile. Every other item loads its url center-cropped and shows a check
 * mark when hasEdited is set. The item whose adapter position equals selectedPosition gets the
 * selected background.
 */
package com.lanvonia.lanvonia.wake.publish.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class SelectedPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
    /**
     * 正在编辑的图片位置
     */
    private int selectedPosition = -1;

    public SelectedPhotoAdapter(List<PhotoItem> data) {
        super(R.layout.item_publish_selected_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, PhotoItem item) {
        // Writing "ADD".equals means a null url falls through to the photo branch instead of
        // throwing.
        if ("ADD".equals(item.url)) {
            helper.setGone(R.id.image_photo_check, false);
            helper.itemView.setBackgroundDrawable(new BitmapDrawable());
            ImageLoader.getInstance().loadResourceIntoView(mContext, R.drawable.ic_publish_image_add_more, (ImageView) helper.getView(R.id
                    .image_photo_small));
            return;
        }

        ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.url, (ImageView) (helper.getView(R.id
                .image_photo_small)));
        helper.setGone(R.id.image_photo_check, item.hasEdited);
        // The selected item hides its check mark even when hasEdited is true, which overrides the
        // line above.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setGone(R.id.image_photo_check, false);
            helper.itemView.setBackgroundResource(R.drawable.ic_publish_image_selected_bg);
        } else {
            // An empty drawable clears any selected background a recycled view still carries.
            helper.itemView.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    public SelectedPhotoAdapter setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            // Every item is rebound, because both the old and the new selected item must redraw;
            // setting the same position again does nothing.
            notifyDataSetChanged();
        }
        return this;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
