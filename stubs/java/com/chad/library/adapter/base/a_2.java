// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (JitPack only, not on Maven Central), obfuscated name kept for its callers: BaseMultiItemQuickAdapter
// under its obfuscated name; a(holder, item) = convert, a(parent, viewType) = onCreateDefViewHolder, c = addItemType,
// b = getItemView, a(listener, recyclerView) = setOnLoadMoreListener, j = getData, h = getItem.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class a_2<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public a_2(List<T> data) {
        super(data);
    }

    @Override
    protected void convert(K helper, T item) {
        a(helper, item);
    }

    protected void a(K helper, T item) {
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    protected K a(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    protected void c(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    protected View b(int layoutResId, ViewGroup parent) {
        return getItemView(layoutResId, parent);
    }

    public void a(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public List<T> j() {
        return getData();
    }

    public T h(int position) {
        return getItem(position);
    }
}
