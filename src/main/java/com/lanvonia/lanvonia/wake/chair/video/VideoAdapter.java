/*
 * Binds a RecyclerView list that mixes video rows (type 1) and ad rows (type 2). Each type is
 * registered with its own layout. convert sends each row to bindVideo with item.life or to bindAd
 * with item.ad, chosen by the holder's view type. Video rows turn grey when their id appears in
 * the readIds string, show a hot badge only in style 1, and open a share dialog from their share
 * button. Ad rows only load an image and report clicks on the image and close button through the
 * adapter's child-click listener.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;

import java.util.List;

public class VideoAdapter extends BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> {

  private Activity activity;
  /**
   * A comma-separated string of read ids. A null value leaves every title dark.
   */
  private String readIds;
  /**
   * Only style 1 allows the hot badge in bindVideo.
   */
  private int style = 1;  // 样式

  public VideoAdapter(Activity activity, List<LifeAndAd> data, String life_read_ids) {
    super(data);
    this.activity = activity;
    this.readIds = life_read_ids;
    // The layout is picked by the item's type, so a LifeAndAd must report 1 or 2 to get a row
    // layout.
    addItemType(2, R.layout.item_ad);
    addItemType(1, R.layout.item_chair_video);
  }

  public VideoAdapter(Activity activity, List<LifeAndAd> data, String life_read_ids, int style) {
    this(activity, data, life_read_ids);
    this.style = style;
  }

  /**
   * Only stores the string. Rows already on screen keep their colour until they are bound again.
   */
  public void setReadIds(String readIds) {
    this.readIds = readIds;
  }

  @Override
  protected void convert(BaseViewHolder helper, LifeAndAd item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, LifeAndAd item) {
    // A view type other than 1 or 2 binds nothing.
    switch (helper.getItemViewType()) {
      case 1:
        bindVideo(helper, item.life);
        break;
      case 2:
        bindAd(helper, item.ad);
        break;
    }
  }


  private void bindAd(BaseViewHolder helper, AppAd appAd) {
    // Registers both views with the adapter's child-click mechanism, so the owner decides what
    // closing or tapping an ad does.
    helper.addOnClickListener(R.id.ad_close_image);
    helper.addOnClickListener(R.id.ad_image);
    ImageView adImageView = helper.getView(R.id.ad_image);
    ImageLoader.getInstance().loadUrlCenterCropped(mContext, appAd.ad_pic_url, adImageView);
  }

  private void bindVideo(BaseViewHolder helper, final LifeModel model) {
    helper.setText(R.id.text_article_title, model.life_title);
    // An id counts as read when readIds contains it as a whole entry followed by a comma, for
    // example id 12 in "5,12,". Read titles are grey (#a7a7a7) and unread ones dark (#484848).
    if (readIds != null && ("," + readIds).contains("," + model.id + ",")) {
      helper.setTextColor(R.id.text_article_title, Color.parseColor("#a7a7a7"));
    } else {
      helper.setTextColor(R.id.text_article_title, Color.parseColor("#484848"));
    }
    if (TextUtils.isEmpty(model.life_topic_title)) {
      // With this library, false hides the view (GONE) and true shows it, so an empty topic title
      // removes the label.
      helper.setGone(R.id.text_topic, false);
    } else {
      helper.setText(R.id.text_topic, model.life_topic_title);
      helper.setGone(R.id.text_topic, true);
    }
    helper.setText(R.id.text_duration, DateUtils.formatDuration((long) model.life_vedio_length));
    ImageView imageView = helper.getView(R.id.image_recommend);
    ImageLoader.getInstance().loadUrlTransformTop(
        mContext,
        model.life_image_url,
        imageView,
        10,
        R.drawable.life_placeholder);
    // Zero or negative counts show "0" for views and the comment_lt_0 string for comments. For
    // example, -1 views shows "0".
    helper.setText(R.id.text_browser, model.life_browse_amount <= 0 ? "0" : String.valueOf(model
        .life_browse_amount));
    helper.setText(R.id.text_comment, model.life_comments_amount <= 0 ? mContext.getString(R.string
        .comment_lt_0) : String.valueOf(model.life_comments_amount));
    // For example, life_sort 3 shows the badge in style 1 but never in style 2.
    helper.setGone(R.id.life_hot_image, this.style == 1 && model.life_sort > 0);
    helper.setGone(R.id.life_ad_image, model.isAd());

    // A new listener is set on every bind and replaces the one from the recycled row, so share
    // always uses this row's model.
    helper.getView(R.id.text_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (model == null) return;
        new ShareDialog(activity, new ShareHelper(activity, model.getVideoShareBean()));
      }
    });

  }
}
