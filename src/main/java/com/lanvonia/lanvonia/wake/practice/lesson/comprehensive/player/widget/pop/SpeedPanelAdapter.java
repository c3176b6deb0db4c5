/*
 * Binds SpeedBean rows into the popup item layout, coloring a row green when its bean is marked
 * selected and white otherwise; selectItem moves that mark to a single index and redraws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class SpeedPanelAdapter extends BaseQuickAdapter<SpeedBean, BaseViewHolder> {

    public SpeedPanelAdapter() {
        super(R.layout.video_panel_pop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedBean item) {
        bindSpeed(helper, item);
    }

    protected void bindSpeed(BaseViewHolder helper, SpeedBean item) {
        if(item.isIsselected()){
            helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.appgreen));
        }else{
            helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.pop_item_text,item.getSpeed());
    }

    /**
     * Sets the flag only on the bean at selectIndex and clears it on every other bean, then
     * redraws all rows; an index outside the list, such as -1, clears every mark.
     */
    public void selectItem(int selectIndex) {
        for (int i = 0; i < mData.size(); i++) {
            SpeedBean speedBean=mData.get(i);
            if(i==selectIndex){
                speedBean.setIsselected(true);
            }else{
                speedBean.setIsselected(false);
            }

        }
        notifyDataSetChanged();
    }
}
