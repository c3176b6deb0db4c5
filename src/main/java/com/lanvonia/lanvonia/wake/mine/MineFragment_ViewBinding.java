/*
 * Created when ButterKnife.bind(this, v) runs in onCreateView. It fills the fragment's nine view
 * fields from the inflated layout, and unbind nulls them again. Each lookup is required and cast
 * to the declared class. A layout without one of these ids, or with a view of another type under
 * it, fails in the constructor with the quoted field name in the message, before initViews or
 * refreshData can run.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyScrollView;
import com.lanvonia.lanvonia.wake.mine.views.MineBottomView;
import com.lanvonia.lanvonia.wake.mine.views.MineDataView;
import com.lanvonia.lanvonia.wake.mine.views.MineHeaderView;
import com.lanvonia.lanvonia.wake.mine.views.MineMenuView;
import com.lanvonia.lanvonia.wake.mine.views.MineTaskView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The custom sub-view classes must match the types declared in the fragment layout exactly or
    // by subclass; otherwise the cast check fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.mineHeaderView = Utils.findRequiredViewAsType(source, R.id.mineHeaderView, "field 'mineHeaderView'", MineHeaderView.class);
    target.mineDataView = Utils.findRequiredViewAsType(source, R.id.mineDataView, "field 'mineDataView'", MineDataView.class);
    target.mineTaskView = Utils.findRequiredViewAsType(source, R.id.mineTaskView, "field 'mineTaskView'", MineTaskView.class);
    target.mineMenuView = Utils.findRequiredViewAsType(source, R.id.mineMenuView, "field 'mineMenuView'", MineMenuView.class);
    target.mineBottomView = Utils.findRequiredViewAsType(source, R.id.mineBottomView, "field 'mineBottomView'", MineBottomView.class);
    // Assigned last, but order carries no meaning; all nine must be present.
    target.tv_zzxx = Utils.findRequiredViewAsType(source, R.id.tv_zzxx, "field 'tv_zzxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.topLayout = null;
    target.refresh = null;
    target.mineHeaderView = null;
    target.mineDataView = null;
    target.mineTaskView = null;
    target.mineMenuView = null;
    target.mineBottomView = null;
    target.tv_zzxx = null;

    // Dropping the target after nulling the fields lets a repeated unbind be detected by the check
    // above.
    this.target = null;
  }
}
