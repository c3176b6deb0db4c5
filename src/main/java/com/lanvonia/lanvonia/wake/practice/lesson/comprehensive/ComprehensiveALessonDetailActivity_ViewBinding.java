/*
 * Fills fifteen view fields of ComprehensiveALessonDetailActivity from the views under source,
 * matching each one by its id, and in unbind nulls them all along with its own target reference.
 * Every field is written from outside the activity, so none of them can be private. Each lookup is
 * required, so any id added here must also exist in the layout.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ComprehensiveALessonDetailActivity_ViewBinding<T extends ComprehensiveALessonDetailActivity> implements Unbinder {
  protected T target;

  public ComprehensiveALessonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Ids and field names don't always match: lesson_try feeds tvTry and lesson_customer_service
    // feeds tvCustomerService. Renaming one side means updating the other here.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.tvALessonDistShare = Utils.findRequiredViewAsType(source, R.id.tv_alesson_dist_share, "field 'tvALessonDistShare'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    target.layoutLiveBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_live_buy_vip, "field 'layoutLiveBuyVip'", LinearLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.textSend = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'textSend'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    target.tvTry = Utils.findRequiredViewAsType(source, R.id.lesson_try, "field 'tvTry'", TextView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.lesson_customer_service, "field 'tvCustomerService'", TextView.class);
    // Unlike the other lookups, this one returns a plain View with no type check, so the field
    // only needs to be declared as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity object from keeping the views reachable after
    // unbinding.
    target.leftButton = null;
    target.imageShare = null;
    target.tvALessonDistShare = null;
    target.topLayout = null;
    target.recycle = null;
    target.refresh = null;
    target.tvLivePrice = null;
    target.layoutLiveBuyVip = null;
    target.editComment = null;
    target.textSend = null;
    target.layoutComment = null;
    target.tvTry = null;
    target.layoutBuy = null;
    target.tvCustomerService = null;
    target.view = null;

    this.target = null;
  }
}
