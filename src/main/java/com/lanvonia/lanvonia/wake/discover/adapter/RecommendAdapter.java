/*
 * Binds feed posts, each a SelectedPublishBean wrapping a UserPublishVOSBean, in one of four
 * layouts chosen by view type. Every binder loads the cover with a placeholder matching its layout
 * and the author's avatar. It also sets the intro, name, like count and like icon, a coach-or-VIP
 * badge, and a video or multi-image marker based on the post type. The like-count view is
 * registered for child clicks so the owner can handle likes. An item tap opens either the post
 * detail screen or the video screen depending on the post type. The four binders differ only in
 * their placeholder drawable, so any change has to be repeated in all four.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.SelectedPublishBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.discover.activity.FindListDetailActivity;
import com.lanvonia.lanvonia.wake.discover.activity.LittleVideoPlayActivity;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<SelectedPublishBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public RecommendAdapter(List<SelectedPublishBean> data) {
        super(data);
        // Keys are the item types reported by SelectedPublishBean. Type 2 maps to the 3:4 layout
        // and type 3 to the 3:2 layout.
        addItemType(1, R.layout.layout_find_dynamic_list_item_1_1);
        addItemType(3, R.layout.layout_find_dynamic_list_item_3_2);
        addItemType(2, R.layout.layout_find_dynamic_list_item_3_4);
        addItemType(4, R.layout.layout_find_dynamic_list_item_9_16);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedPublishBean item) {
        convertByType(helper, item);
    }

    protected void convertByType(BaseViewHolder helper, SelectedPublishBean bean) {
        // Any type outside 1–4 binds nothing and leaves a recycled view with its previous content.
        switch (helper.getItemViewType()) {
            case 1:     //1:1
                bindImage1x1(helper, bean.userPublishVOSBean);
                break;
            case 2:    //3:4
                bindImage3x4(helper, bean.userPublishVOSBean);
                break;
            case 3:    //3:2
                bindImage3x2(helper, bean.userPublishVOSBean);
                break;
            case 4://9:16
                bindImage9x16(helper, bean.userPublishVOSBean);
                break;
        }
    }

    /**
     * Binds a 1:1 row. A null inner bean returns before touching any view.
     */
    private void bindImage1x1(BaseViewHolder helper, UserPublishVOSBean bean) {
        if (bean == null) {
            return;
        }
        //加载动态封面
        ImageLoader.getInstance().loadUrlTransformTop(mContext, bean.getCoverImgUrl(), (ImageView) helper.getView(R.id.img_dynamic_bac), 7, R.mipmap.default1_1);
        //加载个人头像
        ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        //加载个人介绍
        String content = bean.getContent();
        // setGone(id, true) makes the view visible and false hides it. The intro is therefore
        // hidden for null or empty content and shown otherwise.
        if (content == null || content.equals("")) {
            helper.setGone(R.id.te_intro, false);
        } else {
            helper.setGone(R.id.te_intro, true);
            helper.setText(R.id.te_intro, bean.getContent());
        }
        //用户名
        helper.setText(R.id.te_user_name, bean.getNickname());
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(bean.getFavourNum()));
        //老师或vip图标
        if (bean.getIsCoachV() == 1) {
            // Coach takes priority: a post whose author has both isCoachV 1 and sVipStatus 1 shows
            // the coach badge. The badge image is set as the view's background.
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.renzheng_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else if (bean.getSVipStatus() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.vip_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        //是否点赞
        updateFavourIcon(helper, bean);
        //图片集合的数量，以及视频的样式
        int imgNumber = bean.getImgNumber();

        // Type 1 is an image post and shows the picture-count marker only from two images upward:
        // 1 image hides it and 3 show it. Type 3 shows only the video icon. Every other type,
        // including 4, which onItemClick opens as a video, shows neither marker.
        if (bean.getType() == 1) {
            //普通图文显示图
            helper.setGone(R.id.img_video, false);
            if (imgNumber >= 2) {
                helper.setGone(R.id.te_pic_size, true);
            } else {
                helper.setGone(R.id.te_pic_size, false);
            }
        } else if (bean.getType() == 3) {
            //视频样式
            helper.setGone(R.id.img_video, true);
            helper.setGone(R.id.te_pic_size, false);
        } else {
            helper.setGone(R.id.img_video, false);
            helper.setGone(R.id.te_pic_size, false);
        }
        // Lets the base adapter's item-child click callback receive taps on the like count.
        helper.addOnClickListener(R.id.te_thumbs_size);
    }

    /**
     * Same steps as bindImage1x1, using the 3:2 placeholder.
     */
    private void bindImage3x2(BaseViewHolder helper, UserPublishVOSBean bean) {
        if (bean == null) {
            return;
        }
        //加载动态封面
        ImageLoader.getInstance().loadUrlTransformTop(mContext, bean.getCoverImgUrl(), (ImageView) helper.getView(R.id.img_dynamic_bac), 7, R.mipmap.default_3_2);
        //加载个人头像
        ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        //加载个人介绍
        String content = bean.getContent();
        if (content == null || content.equals("")) {
            helper.setGone(R.id.te_intro, false);
        } else {
            helper.setGone(R.id.te_intro, true);
            helper.setText(R.id.te_intro, bean.getContent());
        }
        //用户名
        helper.setText(R.id.te_user_name, bean.getNickname());
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(bean.getFavourNum()));
        //老师或vip图标
        if (bean.getIsCoachV() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.renzheng_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else if (bean.getSVipStatus() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.vip_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        //是否点赞
        updateFavourIcon(helper, bean);
        //图片集合的数量，以及视频的样式
        int imgNumber = bean.getImgNumber();

        if (bean.getType() == 1) {
            //普通图文显示图
            helper.setGone(R.id.img_video, false);
            if (imgNumber >= 2) {
                helper.setGone(R.id.te_pic_size, true);
            } else {
                helper.setGone(R.id.te_pic_size, false);
            }
        } else if (bean.getType() == 3) {
            //视频样式
            helper.setGone(R.id.img_video, true);
            helper.setGone(R.id.te_pic_size, false);
        } else {
            helper.setGone(R.id.img_video, false);
            helper.setGone(R.id.te_pic_size, false);
        }
        helper.addOnClickListener(R.id.te_thumbs_size);
    }

    /**
     * Same steps as bindImage1x1, using the 3:4 placeholder.
     */
    private void bindImage3x4(BaseViewHolder helper, UserPublishVOSBean bean) {
        if (bean == null) {
            return;
        }
        //加载动态封面
        ImageLoader.getInstance().loadUrlTransformTop(mContext, bean.getCoverImgUrl(), (ImageView) helper.getView(R.id.img_dynamic_bac), 7, R.mipmap.default_3_4);
        //加载个人头像
        ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        //加载个人介绍
        String content = bean.getContent();
        if (content == null || content.equals("")) {
            helper.setGone(R.id.te_intro, false);
        } else {
            helper.setGone(R.id.te_intro, true);
            helper.setText(R.id.te_intro, bean.getContent());
        }
        //用户名
        helper.setText(R.id.te_user_name, bean.getNickname());
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(bean.getFavourNum()));
        //老师或vip图标
        if (bean.getIsCoachV() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.renzheng_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else if (bean.getSVipStatus() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.vip_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        //是否点赞
        updateFavourIcon(helper, bean);
        //图片集合的数量，以及视频的样式
        int imgNumber = bean.getImgNumber();

        if (bean.getType() == 1) {
            //普通图文显示图
            helper.setGone(R.id.img_video, false);
            if (imgNumber >= 2) {
                helper.setGone(R.id.te_pic_size, true);
            } else {
                helper.setGone(R.id.te_pic_size, false);
            }
        } else if (bean.getType() == 3) {
            //视频样式
            helper.setGone(R.id.img_video, true);
            helper.setGone(R.id.te_pic_size, false);
        } else {
            helper.setGone(R.id.img_video, false);
            helper.setGone(R.id.te_pic_size, false);
        }
        helper.addOnClickListener(R.id.te_thumbs_size);
    }

    /**
     * Same steps as bindImage1x1, using the 9:16 placeholder.
     */
    private void bindImage9x16(BaseViewHolder helper, UserPublishVOSBean bean) {
        if (bean == null) {
            return;
        }
        //加载动态封面
        ImageLoader.getInstance().loadUrlTransformTop(mContext, bean.getCoverImgUrl(), (ImageView) helper.getView(R.id.img_dynamic_bac), 7, R.mipmap.default_9_16);
        //加载个人头像
        ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        //加载个人介绍
        String content = bean.getContent();
        if (content == null || content.equals("")) {
            helper.setGone(R.id.te_intro, false);
        } else {
            helper.setGone(R.id.te_intro, true);
            helper.setText(R.id.te_intro, bean.getContent());
        }
        //用户名
        helper.setText(R.id.te_user_name, bean.getNickname());
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(bean.getFavourNum()));
        //老师或vip图标
        if (bean.getIsCoachV() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.renzheng_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else if (bean.getSVipStatus() == 1) {
            helper.setBackgroundRes(R.id.img_level_tag, R.mipmap.vip_new);
            helper.getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_level_tag).setVisibility(View.GONE);
        }
        //是否点赞
        updateFavourIcon(helper, bean);
        //图片集合的数量，以及视频的样式
        int imgNumber = bean.getImgNumber();

        if (bean.getType() == 1) {
            //普通图文显示图
            helper.setGone(R.id.img_video, false);
            if (imgNumber >= 2) {
                helper.setGone(R.id.te_pic_size, true);
            } else {
                helper.setGone(R.id.te_pic_size, false);
            }
        } else if (bean.getType() == 3) {
            //视频样式
            helper.setGone(R.id.img_video, true);
            helper.setGone(R.id.te_pic_size, false);
        } else {
            helper.setGone(R.id.img_video, false);
            helper.setGone(R.id.te_pic_size, false);
        }
        helper.addOnClickListener(R.id.te_thumbs_size);
    }

    //更新点赞样式
    private void updateFavourIcon(BaseViewHolder helper, UserPublishVOSBean bean) {
        // A favourStatus of 1 selects the "liked" icon, and any other value selects the unselected
        // one. The drawable goes in the top slot of setCompoundDrawablesWithIntrinsicBounds, above
        // the count text.
        if (bean.getFavourStatus() == 1) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_like_selected);
            ((TextView) helper.getView(R.id.te_thumbs_size)).setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null,
                    null);
        } else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_like_unselected);
            ((TextView) helper.getView(R.id.te_thumbs_size)).setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null,
                    null);
        }
    }

    //跳转详情页面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectedPublishBean item = getItem(position);
        UserPublishVOSBean userPublishVOSBean = item.userPublishVOSBean;
        if (userPublishVOSBean == null) {
            return;
        }
        // Type 1 opens the post detail screen, while types 3 and 4 both open the video play
        // screen. Any other type does nothing.
        if (userPublishVOSBean.getType() == 1) {
            FindListDetailActivity.start(BaseActivity.getCurrentInstance(), userPublishVOSBean.getUserPublishId());
        } else if (userPublishVOSBean.getType() == 3) {
            LittleVideoPlayActivity.start(BaseActivity.getCurrentInstance(), userPublishVOSBean.getUserPublishId());
        } else if (userPublishVOSBean.getType() == 4) {
            LittleVideoPlayActivity.start(BaseActivity.getCurrentInstance(), userPublishVOSBean.getUserPublishId());
        }
    }
}
