/*
 * Binds MapDialogFragment's layout. It finds the two option TextViews and the cancel row in the
 * inflated view, stores the two TextViews in the fragment's fields, and routes clicks on all three
 * to the fragment's onClick through debouncing listeners. The view references kept here let unbind
 * detach every listener and clear the fields; after unbind target is null, and a second call
 * throws.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MapDialogFragment_ViewBinding<T extends MapDialogFragment> implements Unbinder {
  protected T target;

  private View baiduView;

  private View amapView;

  private View cancelView;

  public MapDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.text_baidu, "field 'textBaidu' and method 'onClick'");
    target.textBaidu = Utils.castView(view, R.id.text_baidu, "field 'textBaidu'", TextView.class);
    baiduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_amap, "field 'textAmap' and method 'onClick'");
    target.textAmap = Utils.castView(view, R.id.text_amap, "field 'textAmap'", TextView.class);
    amapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel row has no field in the fragment, so only its listener is set and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBaidu = null;
    target.textAmap = null;

    baiduView.setOnClickListener(null);
    baiduView = null;
    amapView.setOnClickListener(null);
    amapView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
