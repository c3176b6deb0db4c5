/*
 * Shows a single-choice city list from YogaGymCityBean. The row whose adapter position equals
 * checkedPosition is checked, and since that field starts at 0 the first city is checked at first.
 * A row tap moves checkedPosition and redraws all rows. getSelectedCity and commitSelection pass
 * the choice through pendingPosition.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCityBean;

public class YogaGymCityAdapter extends BaseQuickAdapter<YogaGymCityBean, BaseViewHolder> {

    private int checkedPosition = 0;

    public YogaGymCityAdapter() {
        super(R.layout.view_yogagym_city_item);
    }

    private int pendingPosition;

    @Override
    protected void convert(BaseViewHolder helper, YogaGymCityBean item) {
        bindCity(helper, item);
    }

    protected void bindCity(BaseViewHolder holder, YogaGymCityBean city) {
        if (city == null) {
            return;
        }
        holder.setText(R.id.cb_city_name, city.name);
        if (checkedPosition == holder.getAdapterPosition()) {
            holder.setChecked(R.id.cb_city_name, true);
        } else {
            holder.setChecked(R.id.cb_city_name, false);
        }
        // The listener captures the position at bind time. Every change calls
        // notifyDataSetChanged, which rebinds all rows and refreshes the captured positions.
        holder.setOnClickListener(R.id.rl_city_select, new CityClickListener(holder.getAdapterPosition()));
    }

    class CityClickListener implements View.OnClickListener {

        private int position;

        public CityClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (position == checkedPosition) {
                return;
            }
            checkedPosition = position;
            notifyDataSetChanged();

        }
    }

    /**
     * Snapshots checkedPosition into pendingPosition before reading the item at that position.
     */
    public YogaGymCityBean getSelectedCity() {
        pendingPosition = checkedPosition;
        return getItem(pendingPosition);
    }

    /**
     * Acts only when the two positions differ. Suppose a user taps row 3 and this runs before
     * getSelectedCity: pendingPosition is still the default 0, so the check moves back to the
     * first row. Called right after getSelectedCity, it does nothing.
     */
    public void commitSelection() {
        if (checkedPosition == pendingPosition) {
            return;
        }
        checkedPosition = pendingPosition;
        notifyDataSetChanged();
    }


}
