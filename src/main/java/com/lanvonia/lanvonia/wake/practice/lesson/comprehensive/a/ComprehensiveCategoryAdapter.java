/*
 * Binds each AppLesson to a lesson card row in a BaseQuickAdapter list. createBaseViewHolder
 * returns a ComprehensiveCategoryViewHolder for the adapter's own layout. convert passes each row
 * to bindLesson, which fills views only when the holder is that subclass. bindLesson sizes the
 * cover to the screen width, loads the coach icon and cover through ImageLoader, and sets the
 * texts, the new badge and the price label. It also registers the coach icon as a child click
 * target for the adapter.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

import java.util.List;

public class ComprehensiveCategoryAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

  /**
   * Context given at construction and used only for the coach icon load; the other lookups use the
   * base adapter's mContext.
   */
  private Context context;

  public ComprehensiveCategoryAdapter(Context context, @Nullable List<AppLesson> data) {
    super(R.layout.item_lesson_comprehensive, data);
    this.context = context;
  }

  @Override
  protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
    // Only the layout passed to the constructor gets the subclass holder. Any other layout id
    // falls back to the base holder, which bindLesson leaves unbound.
    if (layoutResId == mLayoutResId) {
      final View view = mLayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
      BaseViewHolder baseViewHolder = new ComprehensiveCategoryViewHolder(view);
      return baseViewHolder;
    }
    return super.createBaseViewHolder(parent, layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, AppLesson item) {
    bindLesson(helper,item);
  }

  protected void bindLesson(BaseViewHolder helper, AppLesson item) {
    if (helper instanceof ComprehensiveCategoryViewHolder) {
      ComprehensiveCategoryViewHolder holder = (ComprehensiveCategoryViewHolder) helper;
      ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, item.coach_icon_url,(ImageView) holder.getView(R.id.image_coach_icon_url), R.mipmap.user_head);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.width = DisplayUtil.getScreenWidth(mContext);
      // Keeps a 360:130 aspect ratio, so a 1080 px wide screen gives 1080*130/360 = 390 px of
      // height.
      params.height = params.width * 130 / 360;
      params.topMargin = DisplayUtil.dp2px2(2);

      holder.getView(R.id.lesson_pic).setLayoutParams(params);
      ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, (ImageView) holder.getView(R.id.lesson_pic),
          R.drawable.ic_place_hold_practice);
      holder.setText(R.id.text_lesson_coach_fullname, item.coach_fullname)
          .setText(R.id.text_lesson_coach_specialty, item.coach_specialty)
          .setText(R.id.tv_title, item.lesson_name)
          .setText(R.id.tv_description, item.lesson_short_intro);
      // The boolean passed to setGone means visible, so the new badge shows only when hasNew() is
      // true.
      if (item.hasNew()) {
        holder.setGone(R.id.isNewLesson, true);
      } else {
        holder.setGone(R.id.isNewLesson, false);

      }
      TextView tvPrice = (TextView)holder.getView(R.id.tv_price);
      tvPrice.setVisibility(View.GONE);
      if(item.isFree()){
        tvPrice.setText("免费");
        tvPrice.setBackgroundColor(Color.parseColor("#c7cac9"));
      } else {
        // Paid lessons show the sale price after a yuan sign, so a price of 29 shows ¥29 on the
        // app green background.
        tvPrice.setText(String.valueOf("¥" +item.lesson_sale_price));
        tvPrice.setBackgroundColor(mContext.getResources().getColor(R.color.appgreen));
      }

      holder.setText(R.id.lesson_lev,"难度："+ HistoryTableBuilder.levelLabel(item.lesson_level));
      // Taps on the coach avatar go to the adapter's child click listener rather than the row
      // click.
      holder.addOnClickListener(R.id.image_coach_icon_url);
      // %s prints whatever lesson_cls_amount_planon holds; a value of 12 gives 共12期.
      holder.setText(R.id.tv_cls_lesson_amount, String.format("共%s期",item.lesson_cls_amount_planon));
      holder.setText(R.id.paticipate_amount, String.format("%s人参与",item.lesson_participate_amount));
      holder.setGone(R.id.lesson_exp_image,item.isExp());
    }
  }

  /**
   * Holder type that bindLesson checks before binding anything.
   */
  public static class ComprehensiveCategoryViewHolder extends BaseViewHolder {
    ComprehensiveCategoryViewHolder(View itemView) {
      super(itemView);
    }
  }
}
