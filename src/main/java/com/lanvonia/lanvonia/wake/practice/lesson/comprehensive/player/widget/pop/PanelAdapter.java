/*
 * Binds plain strings into the popup item layout, one per row, by setting each string as the text
 * of the row's text view; no row gets a highlight color.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class PanelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PanelAdapter() {
        super(R.layout.video_panel_pop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String quality) {
        helper.setText(R.id.pop_item_text, quality);
    }
}
