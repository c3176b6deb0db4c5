/*
 * Binds plain label strings into a list, setting each string as the text of one row's label view.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class YogaLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertLabel(helper, item);
    }

    public YogaLabelAdapter() {
        super(R.layout.view_yoga_label_item);
    }

    /**
     * 更新每一项
     */
    protected void convertLabel(BaseViewHolder helper, String item) {
        // A null entry skips binding, so a recycled row keeps whatever text it showed before.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_yoga_label, item);
    }
}
