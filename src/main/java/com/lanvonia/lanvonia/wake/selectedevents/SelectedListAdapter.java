/*
 * Binds each event bean to a row of the selected-events list: its image, name, participant count
 * and a status label. The base adapter calls convert for each visible row, which hands off to
 * bindItem.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.selectedevents.bean.WActInfoVOSBean;

public class SelectedListAdapter extends BaseQuickAdapter<WActInfoVOSBean, BaseViewHolder> {
    public SelectedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WActInfoVOSBean item) {
        // bindItem is a separate protected method so a subclass can change the row layout logic
        // while keeping convert.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, WActInfoVOSBean wActInfoVOSBean) {
        // Loads the list picture into the row background through the shared ImageLoader, passing 7
        // and R.drawable.events_default along with the URL.
        ImageLoader.getInstance().loadUrlTransformTop(mContext, wActInfoVOSBean.getListPicImg(), (ImageView) helper.getView(R.id.selectedevents_bg), 7, R.drawable.events_default);
        helper.setText(R.id.te_selectedevents_name, wActInfoVOSBean.getName());
        // The count is followed by the word for "people participating", e.g. 12 gives "12人参与".
        helper.setText(R.id.te_people_size, wActInfoVOSBean.getParticipationNum() + "人参与");
        // Status 1, 2 and 3 get the not-started, ongoing and ended labels. Any other value sets no
        // text, so the view keeps what it showed before.
        int status = wActInfoVOSBean.getStatus();
        if (status == 1) {
            helper.setText(R.id.te_events_status, "活动未开始");
        } else if (status == 2) {
            helper.setText(R.id.te_events_status, "活动进行中");
        } else if (status == 3) {
            helper.setText(R.id.te_events_status, "活动已结束");
        }
    }
}
