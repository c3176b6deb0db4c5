/*
 * Wires the five share buttons inside a ShareView to its onClick method and removes those
 * listeners again on unbind. No ShareView fields are assigned; the private fields exist only so
 * unbind can reach the buttons. The buttons are looked up under the view passed as source, and any
 * missing ID makes the constructor throw IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ShareView_ViewBinding<T extends ShareView> implements Unbinder {
  protected T target;

  private View weixinCheckView;

  private View pengyouquanCheckView;

  private View weiboCheckView;

  private View qqCheckView;

  private View qzoneCheckView;

  @UiThread
  public ShareView_ViewBinding(final T target, View source) {
    // The target parameter is final so the anonymous listeners can call target.onClick; each tap
    // passes through the debouncing listener first.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.weixin_check, "method 'onClick'");
    weixinCheckView = view;
    // All five listeners forward the clicked view unchanged, so ShareView.onClick picks the
    // platform from the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyouquan_check, "method 'onClick'");
    pengyouquanCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_check, "method 'onClick'");
    weiboCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_check, "method 'onClick'");
    qqCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone_check, "method 'onClick'");
    qzoneCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    weixinCheckView.setOnClickListener(null);
    weixinCheckView = null;
    pengyouquanCheckView.setOnClickListener(null);
    pengyouquanCheckView = null;
    weiboCheckView.setOnClickListener(null);
    weiboCheckView = null;
    qqCheckView.setOnClickListener(null);
    qqCheckView = null;
    qzoneCheckView.setOnClickListener(null);
    qzoneCheckView = null;

    this.target = null;
  }
}
