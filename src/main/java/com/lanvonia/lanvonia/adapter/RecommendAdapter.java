/*
 * Binds a mixed list of PublishAndAd entries into a feed in which type 1 rows show a published
 * post and type 2 rows show an ad. The constructor maps each type to a layout and opens a post's
 * detail screen on item click. convert routes each row through bindItem to the binder for its
 * type. The ad binder registers child click ids for the adapter's child-click listener. The post
 * binder loads images and texts, sets a read-only like box, and then pads the row according to
 * whether its position is even or odd.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.discover.PublishAndAd;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.wake.discover.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<PublishAndAd, BaseViewHolder> {
    /**
     * Base spacing of 5 dp, converted to pixels by DensityUtils. paddingTwice is double that value
     * and is used for the wider side of each row.
     */
    int padding = DensityUtils.dp2px(5);
    int paddingTwice = padding * 2;

    @Override
    protected void convert(BaseViewHolder helper, PublishAndAd item) {
        bindItem(helper,item);
    }

    public RecommendAdapter(Context context,List<PublishAndAd> dataList) {
        super(dataList);
        // These type numbers must match PublishAndAd.getItemType; bindItem's switch and the click
        // listener below test the same values 1 and 2.
        addItemType(2, R.layout.item_ad);
        addItemType(1, R.layout.item_hot_recommend_layout);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Only post rows open the detail screen; a tap on an ad row does nothing here.
               if(getItem(position).getItemType()==1){
                   DiscoverDetailsActivity.start(view.getContext(),String.valueOf(getItem(position).publish.id));
               }
            }
        });
    }
    protected void bindItem(BaseViewHolder holder, PublishAndAd bean) {
        // Any view type other than 1 or 2 leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 1:
                bindPublishItem(holder, bean.publish);
                break;
            case 2:
                bindAdItem(holder, bean.ad);
                break;
        }
    }

    private void bindAdItem(BaseViewHolder holder, AppAd item) {
        // Registering these ids routes taps on the close button and the ad image to the adapter's
        // child-click listener, if one is set.
        holder.addOnClickListener(R.id.ad_close_image);
        holder.addOnClickListener(R.id.ad_image);

        ImageView adImage=(ImageView) holder.getView(R.id.ad_image);
        Glide.with(adImage.getContext())
                .load(item.ad_pic_url).apply(new RequestOptions().centerCrop())
                .into(adImage);
    }

    private void bindPublishItem(BaseViewHolder holder, final PublishBean bean) {
        final Context context=holder.itemView.getContext();

        ImageView headv = (ImageView) holder.getView(R.id.user_head);
        ImageView showPicture = (ImageView) holder.getView(R.id.show_picture);

        // The default head image is shown while loading and on failure. dontAnimate avoids a fade
        // when recycled rows swap images.
        Glide.with(holder.itemView.getContext()).load(bean.u_icon_url).apply(new RequestOptions().placeholder(R.mipmap.user_head).error(R.mipmap.user_head).centerCrop().dontAnimate()).into(headv);
        // A new listener is set on every bind, replacing the previous one, so a recycled row opens
        // the user of the item it currently shows.
        headv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(context,bean.user_id);
            }
        });

        Glide.with(holder.itemView.getContext()).load(bean.publish_pic_url).apply(new RequestOptions().placeholder(R.mipmap.guanzhuye_moren).error(R.mipmap.guanzhuye_moren).centerCrop().dontAnimate()).into(showPicture);

        holder.setVisible(R.id.isCoach, bean.isCoachV())
                .setText(R.id.comment_count, String.valueOf(bean.publish_comments_amount))
                .setText(R.id.user_name, String.valueOf(bean.nickname))
                .setText(R.id.user_say, String.valueOf(bean.publish_content));

        CheckBox checkBox = (CheckBox) holder.getView(R.id.dianzan_rb);
        // The listener is cleared before setChecked so that restoring state on a recycled row
        // cannot fire an older listener. Any nonzero favour_flag shows the box as checked.
        checkBox.setEnabled(false);//这里不需要事件了
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.favour_flag != 0);
        checkBox.setText(String.valueOf(bean.publish_favours_amount));

        // The image-count badge appears only when the post has two or more detail photos.
        if (bean.getDetailPhotoItems().size() > 1) {
            holder.setVisible(R.id.text_image_count, true);
        } else {
            holder.setVisible(R.id.text_image_count, false);
        }

        /**
         * 左边(偶数)：5 0 10 10
         * 右边(奇数)：10 0 5 10
         */
        if (holder.getAdapterPosition() % 2 == 1) {//右边列数据
            holder.itemView.setPadding(paddingTwice, 0, padding, paddingTwice);
        } else
            holder.itemView.setPadding(padding, 0, paddingTwice, paddingTwice);

    }

}
