/*
 * Shows one past search term per row and makes its delete button a child click target. The host's
 * item-child click listener then gets those taps with the row position and can remove that entry.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.search.bean.SearchHistoryBean;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.history_, item.searchHistory);
        helper.addOnClickListener(R.id.del_history);
    }
}
