/*
 * Shows published images as list items, choosing one of four item layouts by view type. Each item
 * loads its image with a placeholder and shows an "index/total" label. Tapping any item opens a
 * full-screen preview of all images, starting at the tapped one. The adapter registers itself as
 * its own item click listener, and after each bind it forces every row to wrap its content height.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.UserPublishImgVOSBean;
import com.lanvonia.lanvonia.bean.publish.PublishImgListBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class PublishImgAdapter extends BaseMultiItemQuickAdapter<PublishImgListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{


    public PublishImgAdapter(List<PublishImgListBean> data) {
        super(data);
        // Keys are the item types reported by PublishImgListBean. Note that type 2 maps to the 3:4
        // layout and type 3 to the 3:2 layout.
        addItemType(1, R.layout.layout_find_img_list_item_1_1);
        addItemType(3, R.layout.layout_find_img_list_item_3_2);
        addItemType(2, R.layout.layout_find_img_list_item_3_4);
        addItemType(4, R.layout.layout_find_img_list_item_9_16);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishImgListBean item) {
        convertByType(helper,item);
    }

    protected void convertByType(BaseViewHolder helper, PublishImgListBean bean) {
        // A view type outside 1–4 binds nothing, so a recycled view would keep its old content.
        switch (helper.getItemViewType()) {
        case 1:     //1:1
            bindImage1x1(helper, bean.userPublishImgVOSBean);
            break;
            case 2:    //3:4
                bindImage3x4(helper, bean.userPublishImgVOSBean);
                break;
            case 3:    //3:2
                bindImage3x2(helper, bean.userPublishImgVOSBean);
                break;
            case 4://9:16
                bindImage9x16(helper, bean.userPublishImgVOSBean);
                break;
        }
    }

    private void bindImage1x1(BaseViewHolder helper, UserPublishImgVOSBean bean) {
        if(bean==null){
            return;
        }
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.img_list_bac), 7, R.drawable.ic_default_food_list);
        // The expression evaluates left to right, so the int addition happens before the string
        // join. Position 0 in a list of 5 gives 0+1 = 1, and the label reads "1/5".
        helper.setText(R.id.te_img_show_size,helper.getAdapterPosition()+1+"/"+getData().size());
    }
    private void bindImage3x2(BaseViewHolder helper, UserPublishImgVOSBean bean) {
        if(bean==null){
            return;
        }
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.img_list_bac), 7, R.drawable.ic_default_food_list);
        helper.setText(R.id.te_img_show_size,helper.getAdapterPosition()+1+"/"+getData().size());
    }
    private void bindImage3x4(BaseViewHolder helper, UserPublishImgVOSBean bean) {
        if(bean==null){
            return;
        }
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.img_list_bac), 7, R.drawable.ic_default_food_list);
        helper.setText(R.id.te_img_show_size,helper.getAdapterPosition()+1+"/"+getData().size());
    }

    private void bindImage9x16(BaseViewHolder helper, UserPublishImgVOSBean bean) {
        if(bean==null){
            return;
        }
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.img_list_bac), 7, R.drawable.ic_default_food_list);
        helper.setText(R.id.te_img_show_size,helper.getAdapterPosition()+1+"/"+getData().size());

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind and overrides whatever height the item layout declares with
        // WRAP_CONTENT.
        holder.itemView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 预览图片
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when no base activity instance exists; otherwise the preview is launched from
        // the current instance.
        if(BaseActivity.getInstance()==null){
            return;
        }
        ArrayList<String> strings = new ArrayList<>();
        // URLs are collected in data order so that the clicked position indexes the same image in
        // the preview.
        for (PublishImgListBean publishImgListBean : getData()) {
            strings.add(publishImgListBean.userPublishImgVOSBean.getImgUrl());
        }
        PhotoPreview.builder()
                .setPhotos(strings)
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(BaseActivity.getCurrentInstance());
    }

}
