// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (JitPack only, not on Maven Central), obfuscated name kept for its callers: BaseViewHolder under its
// obfuscated name; h = getItemViewType, c = addOnClickListener, d = getView.
package com.chad.library.adapter.base;

import android.view.View;

public class c_2 extends BaseViewHolder {

    public c_2(View view) {
        super(view);
    }

    public int h() {
        return getItemViewType();
    }

    public c_2 c(int viewId) {
        addOnClickListener(viewId);
        return this;
    }

    public View d(int viewId) {
        return getView(viewId);
    }
}
