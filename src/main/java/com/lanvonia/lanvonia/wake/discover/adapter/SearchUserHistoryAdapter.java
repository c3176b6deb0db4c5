/*
 * Binds search-history strings, one row per string, showing the text and sending taps on the row's
 * delete icon to the adapter's child-click listener, where the owner handles them.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class SearchUserHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public SearchUserHistoryAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String o) {

        convertRecord(baseViewHolder,o);

    }
    protected void convertRecord(BaseViewHolder helper, String record){
        helper.setText(R.id.te_record_name,record);
        helper.addOnClickListener(R.id.img_delete);
    }
}
