// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (JitPack only, not on Maven Central), obfuscated name kept for its callers: listener.OnItemChildClickListener
// under its obfuscated name; e(adapter, view, position) = onSimpleItemChildClick.
package com.chad.library.adapter.base.b;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public abstract class a_2 extends OnItemChildClickListener {

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        e(adapter, view, position);
    }

    public abstract void e(BaseQuickAdapter adapter, View view, int position);
}
