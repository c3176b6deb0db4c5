/*
 * Provides the ButterKnife view binding for the share-card activity. The constructor, run by
 * ButterKnife.bind, looks up each annotated view in the inflated layout by id and writes it into
 * the activity's package-visible fields, and unbind clears them again. Every lookup is required,
 * so a missing id or a view of another class makes the constructor fail with an exception that
 * names the field. The share-row field reads the dist_share_card_share_layout id, while the other
 * fields use ids matching their names.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RatioImageView;

public class ShareCardAfterDoHomework_ViewBinding<T extends ShareCardAfterDoHomework> implements Unbinder {
  /**
   * Held so that unbind can clear the same activity; it is null after unbind.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads views from the hierarchy.
   */
  @UiThread
  public ShareCardAfterDoHomework_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument only labels the field in the failure message.
    target.homeworkShareCardLiveTitle = Utils.findRequiredViewAsType(source, R.id.homework_share_card_live_title, "field 'homeworkShareCardLiveTitle'", TextView.class);
    target.homeworkShareCardLiveTime = Utils.findRequiredViewAsType(source, R.id.homework_share_card_live_time, "field 'homeworkShareCardLiveTime'", TextView.class);
    target.homeworkShareCardCenterIv = Utils.findRequiredViewAsType(source, R.id.homework_share_card_center_iv, "field 'homeworkShareCardCenterIv'", RatioImageView.class);
    target.homeworkShareCardTextUserNickname = Utils.findRequiredViewAsType(source, R.id.homework_share_card_text_user_nickname, "field 'homeworkShareCardTextUserNickname'", TextView.class);
    target.tvHomeworkShareCardTextTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_share_card_text_time, "field 'tvHomeworkShareCardTextTime'", TextView.class);
    target.layoutShareWeixin = Utils.findRequiredViewAsType(source, R.id.layout_share_weixin, "field 'layoutShareWeixin'", LinearLayout.class);
    target.layoutShareWeixinCircle = Utils.findRequiredViewAsType(source, R.id.layout_share_weixin_circle, "field 'layoutShareWeixinCircle'", LinearLayout.class);
    target.layoutShareWeibo = Utils.findRequiredViewAsType(source, R.id.layout_share_weibo, "field 'layoutShareWeibo'", LinearLayout.class);
    target.layoutShareQq = Utils.findRequiredViewAsType(source, R.id.layout_share_qq, "field 'layoutShareQq'", LinearLayout.class);
    target.layoutShareQzone = Utils.findRequiredViewAsType(source, R.id.layout_share_qzone, "field 'layoutShareQzone'", LinearLayout.class);
    target.homeworkShareCardShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_share_layout, "field 'homeworkShareCardShareLayout'", LinearLayout.class);
    target.homeworkShareCardLayout = Utils.findRequiredViewAsType(source, R.id.homework_share_card_layout, "field 'homeworkShareCardLayout'", LinearLayout.class);
    target.tvHomeworkUser = Utils.findRequiredViewAsType(source, R.id.tv_homework_user, "field 'tvHomeworkUser'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the references into the view tree, so any later use of these
    // fields throws NullPointerException.
    target.homeworkShareCardLiveTitle = null;
    target.homeworkShareCardLiveTime = null;
    target.homeworkShareCardCenterIv = null;
    target.homeworkShareCardTextUserNickname = null;
    target.tvHomeworkShareCardTextTime = null;
    target.layoutShareWeixin = null;
    target.layoutShareWeixinCircle = null;
    target.layoutShareWeibo = null;
    target.layoutShareQq = null;
    target.layoutShareQzone = null;
    target.homeworkShareCardShareLayout = null;
    target.homeworkShareCardLayout = null;
    target.tvHomeworkUser = null;
    target.scrollview = null;

    this.target = null;
  }
}
