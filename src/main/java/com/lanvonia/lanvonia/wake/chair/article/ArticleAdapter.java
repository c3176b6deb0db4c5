/*
 * Binds a mixed list of articles and ads to RecyclerView rows using the BaseQuickAdapter
 * multi-type support. Each item's type selects a layout registered in the constructor, and
 * convertByType routes the holder to bindArticle or bindAd. Titles of articles whose ids appear in
 * readIds are drawn grey, so the owner must call setReadIds and refresh the list when that string
 * changes.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.chair.ArticleItemTypes;

import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> {

    /**
     * Only read here; at 1 the hot badge depends on life_sort alone.
     */
    private int displayMode = 1;
    private String readIds;


    public ArticleAdapter(List<LifeAndAd> data, String readIds) {
        super(data);
        this.readIds = readIds;

        addItemType(ArticleItemTypes.AD, R.layout.item_ad);
        addItemType(ArticleItemTypes.ARTICLE, R.layout.item_chair_article);
    }

    public void setReadIds(String readIds) {
        this.readIds = readIds;
    }

    @Override protected void convert(BaseViewHolder helper, LifeAndAd item) {
        convertByType(helper, item);
    }

    /**
     * View types other than the two codes fall through the switch and leave the row unbound.
     */
    protected void convertByType(BaseViewHolder holder, LifeAndAd item) {
        switch (holder.getItemViewType()) {
            case ArticleItemTypes.ARTICLE:
                bindArticle(holder, item.life);
                break;
            case ArticleItemTypes.AD:
                bindAd(holder, item.ad);
                break;
        }
    }

    /**
     * Registering child clicks on the close button and the picture sends taps on them to the
     * owner's OnItemChildClickListener.
     */
    private void bindAd(BaseViewHolder holder, AppAd ad) {
        holder.addOnClickListener(R.id.ad_close_image);
        holder.addOnClickListener(R.id.ad_image);
        ImageView adImage = (ImageView) holder.getView(R.id.ad_image);
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, ad.ad_pic_url, adImage);
    }

    private void bindArticle(BaseViewHolder holder, LifeModel item) {
        holder.setText(R.id.text_article_title, item.life_title);

        if (TextUtils.isEmpty(item.life_topic_title)) {
            // setGone's second argument means visible, so an empty topic hides the label and a
            // present one shows it.
            holder.setGone(R.id.text_topic, false);
        } else {
            holder.setText(R.id.text_topic, item.life_topic_title);
            holder.setGone(R.id.text_topic, true);
        }

        // Counts of zero or below show as "0" for views and as the comment_lt_0 string for
        // comments.
        String browser = item.life_browse_amount <= 0 ? "0" : String.valueOf(item.life_browse_amount);
        String comment = item.life_comments_amount <= 0 ? mContext.getString(R.string.comment_lt_0) :
                String.valueOf(item.life_comments_amount);

        // readIds is a list of ids, each followed by ","
        if (readIds != null && ("," + readIds).contains("," + item.id + ",")) {
            // The leading comma lets the first id match too: readIds "12,7," becomes ",12,7,",
            // which holds ",7," but not ",1,", so article 7 is greyed and article 1 is not.
            holder.setTextColor(R.id.text_article_title, Color.parseColor("#a7a7a7"));
        } else {
            holder.setTextColor(R.id.text_article_title, Color.parseColor("#484848"));
        }
        holder.setText(R.id.text_browser, browser);
        holder.setText(R.id.text_comment, comment);
        ImageView img = holder.getView(R.id.image_recommend);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.life_image_url,
                img, R.drawable.life_placeholder);

        // The hot badge shows only when displayMode is 1 and life_sort is positive; the ad badge
        // follows isAd().
        holder.setGone(R.id.life_hot_image, displayMode == 1 && item.life_sort > 0);
        holder.setText(R.id.summary_tv, item.life_summary_content);
        holder.setGone(R.id.life_ad_image, item.isAd());
    }
}
